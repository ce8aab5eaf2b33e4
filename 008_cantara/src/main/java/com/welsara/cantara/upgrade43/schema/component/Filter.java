/*
 * Models one query filter: the QueryColumn it tests, an Operator, a FilterType, and zero or more
 * Literal text values. Each Literal is its own child element.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Filter")
public class Filter {

    @XmlElement(name = "QueryColumn", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private QueryColumn queryColumn;
    /**
     * Each Literal child element becomes one string, kept in document order.
     * ObjectFactory.createLiteral declares that element as a String.
     */
    @XmlElement(name = "Literal")
    private List<String> literal;
    @XmlAttribute(name = "operator")
    private Operator operator;
    @XmlAttribute(name = "type")
    private FilterType type;

    public QueryColumn getQueryColumn() {
        return queryColumn;
    }

    public void setQueryColumn(QueryColumn value) {
        this.queryColumn = value;
    }

    /**
     * Returns the stored list, first creating and storing an empty ArrayList when none exists.
     * Because the list is live, a caller's add changes this filter.
     */
    public List<String> getLiteral() {
        if (literal == null) {
            this.setLiteral(new ArrayList<String>());
        }
        return this.literal;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator value) {
        this.operator = value;
    }

    public FilterType getType() {
        return type;
    }

    public void setType(FilterType value) {
        this.type = value;
    }

    public void setLiteral(List<String> literal) {
        this.literal = literal;
    }

}
