package com.welsara.cantara.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Filter")
public class Filter {

    @XmlElement(name = "QueryColumn", required = true)
    protected QueryColumn queryColumn = new QueryColumn();
    @XmlElement(name = "Literal")
    protected List<String> literal = new ArrayList<String>();
    @XmlAttribute(name = "operator")
    protected Operator operator;
    @XmlAttribute(name = "type")
    protected FilterType type;

    /**
     * Gets the value of the queryColumn property.
     * 
     * @return possible object is {@link QueryColumn }
     * 
     */
    public QueryColumn getQueryColumn() {
        return queryColumn;
    }

    /**
     * Sets the value of the queryColumn property.
     * 
     * @param value
     *            allowed object is {@link QueryColumn }
     * 
     */
    public void setQueryColumn(QueryColumn value) {
        this.queryColumn = value;
    }

    /**
     * Gets the value of the literal property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLiteral().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getLiteral() {
        if (literal == null) {
            literal = new ArrayList<String>();
        }
        return this.literal;
    }

    /**
     * Gets the value of the operator property.
     * 
     * @return possible object is {@link Operator }
     * 
     */
    public Operator getOperator() {
        return operator;
    }

    /**
     * Sets the value of the operator property.
     * 
     * @param value
     *            allowed object is {@link Operator }
     * 
     */
    public void setOperator(Operator value) {
        this.operator = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link FilterType }
     * 
     */
    public FilterType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link FilterType }
     * 
     */
    public void setType(FilterType value) {
        this.type = value;
    }

	public void setLiteral(List<String> literal) {
		this.literal = literal;
	}

}
