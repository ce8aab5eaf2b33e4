package com.welsara.cantara.components;

import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.plan.QueryRequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object bean to test generating the query JDE commands that
 * run on the query queue thread.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QueryTestRequest")
public class QueryTestRequest {

    @XmlElement(name = "cantaraQuery")
    private CantaraQuery cantaraQuery;
    @XmlElement(name = "queryRequest")
    private QueryRequest queryRequest;

    /**
     * Constructor.
     */
    public QueryTestRequest() {
        super();
    }

    /**
     * Get the Cantara query entity object.
     *
     * @return Cantara query entity object.
     */
    public CantaraQuery getCantaraQuery() {
        return cantaraQuery;
    }

    /**
     * Set the Cantara query entity object.
     *
     * @param cantaraQuery Cantara query entity object.
     */
    public void setCantaraQuery(CantaraQuery cantaraQuery) {
        this.cantaraQuery = cantaraQuery;
    }

    /**
     * Get the query request entity object.
     *
     * @return query request entity object.
     */
    public QueryRequest getQueryRequest() {
        return queryRequest;
    }

    /**
     * Set the query request entity object.
     *
     * @param queryRequest query request entity object.
     */
    public void setQueryRequest(QueryRequest queryRequest) {
        this.queryRequest = queryRequest;
    }
}
