/*
 * Binds a QueryResponse element, adding one Query child to the Message and name inherited from
 * Response. The query starts as an empty Query, so a new response already has one to fill.
 */
package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Java class for QueryResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QueryResponse")
public class QueryResponse extends Response {

    @XmlElement(name = "Query")
    protected Query query = new Query();
    
    public Query getQuery() {
        return query;
    }
    public void setQuery(Query value) {
        this.query = value;
    }
}
