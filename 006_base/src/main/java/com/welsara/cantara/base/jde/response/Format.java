package com.welsara.cantara.base.jde.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * One record of a list group: its columns.
 * 
 * <pre>
 * &lt;element name="FORMAT">
 *   &lt;sequence>
 *     &lt;element ref="{http://www.oracle.com/Services/API}COLUMN" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;/sequence>
 * &lt;/element>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FORMAT")
public class Format {

    @XmlElement(name = "COLUMN")
    protected List<Column> columns;

    public List<Column> getColumns() {
        if (columns == null) {
            columns = new ArrayList<Column>();
        }
        return this.columns;
    }

}
