package com.welsara.cantara.components;

import com.welsara.cantara.base.jde.request.JdeListRequest;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.QueryResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object bean to test running the query JDE commands that
 * run on the query queue thread.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QueryTestResult")
public class QueryTestResult {

    @XmlElement(name = "queryResponse")
    private QueryResponse queryResponse;
    @XmlElement(name = "jdeRequestCallList")
    private JdeListRequest jdeRequestCallList;
    @XmlElement(name = "jdeResponseCallList")
    private JdeResponse jdeResponseCallList;
    @XmlElement(name = "jdeRequestGetGroup")
    private JdeListRequest jdeRequestGetGroup;
    @XmlElement(name = "jdeResponseGetGroup")
    private JdeResponse jdeResponseGetGroup;
    @XmlElement(name = "jdeRequestDeleteList")
    private JdeListRequest jdeRequestDeleteList;
    @XmlElement(name = "jdeResponseDeleteList")
    private JdeResponse jdeResponseDeleteList;
    @XmlElement(name = "message")
    private Message message;


    /**
     * Constructor.
     */
    public QueryTestResult() {
        super();
    }

    /**
     * Get the query response object.
     * @return query response object.
     */
    public QueryResponse getQueryResponse() {
        return queryResponse;
    }

    /**
     * Set the query response object.
     * @param queryResponse query response object.
     */
    public void setQueryResponse(QueryResponse queryResponse) {
        this.queryResponse = queryResponse;
    }

    /**
     * Get the JDE list request object to call the JDE list.
     *
     * @return jde list request object to call the JDE list.
     */
    public JdeListRequest getJdeRequestCallList() {
        return jdeRequestCallList;
    }

    /**
     * Set the JDE list request object to call the JDE list.
     *
     * @param jdeRequestCallList jde list request object to call the JDE list.
     */
    public void setJdeRequestCallList(JdeListRequest jdeRequestCallList) {
        this.jdeRequestCallList = jdeRequestCallList;
    }

    /**
     * Get the JDE response object from calling the JDE list.
     *
     * @return jde response object from calling the JDE list.
     */
    public JdeResponse getJdeResponseCallList() {
        return jdeResponseCallList;
    }

    /**
     * Set the JDE response object from calling the JDE list.
     *
     * @param jdeResponseCallList jde response object from calling the JDE list.
     */
    public void setJdeResponseCallList(JdeResponse jdeResponseCallList) {
        this.jdeResponseCallList = jdeResponseCallList;
    }

    /**
     * Get the JDE list request object to get the query group from the JDE list.
     *
     * @return jde list request object to get the query group from the JDE list.
     */
    public JdeListRequest getJdeRequestGetGroup() {
        return jdeRequestGetGroup;
    }

    /**
     * Set the JDE list request object to get the query group from the JDE list.
     *
     * @param jdeRequestGetGroup jde list request object to get the query group from the JDE list.
     */
    public void setJdeRequestGetGroup(JdeListRequest jdeRequestGetGroup) {
        this.jdeRequestGetGroup = jdeRequestGetGroup;
    }

    /**
     * Get the JDE response object from getting the query group from the JDE list.
     *
     * @return jde response object to get the query group from the JDE list.
     */
    public JdeResponse getJdeResponseGetGroup() {
        return jdeResponseGetGroup;
    }

    /**
     * Set the JDE response object from getting the query group from the JDE list.
     *
     * @param jdeResponseGetGroup jde response object to get the query group from the JDE list.
     */
    public void setJdeResponseGetGroup(JdeResponse jdeResponseGetGroup) {
        this.jdeResponseGetGroup = jdeResponseGetGroup;
    }

    /**
     * Get the JDE list request object to delete the JDE list when finishing a query.
     *
     * @return jde list request object to delete the JDE list when finishing a query.
     */
    public JdeListRequest getJdeRequestDeleteList() {
        return jdeRequestDeleteList;
    }

    /**
     * Set the JDE list request object to delete the JDE list when finishing a query.
     *
     * @param jdeRequestDeleteList jde list request object to delete the JDE list when finishing a query.
     */
    public void setJdeRequestDeleteList(JdeListRequest jdeRequestDeleteList) {
        this.jdeRequestDeleteList = jdeRequestDeleteList;
    }

    /**
     * Get the JDE response object from deleting the JDE list when finishing a query
     *
     * @return jde response object from deleting the JDE list when finishing a query.
     */
    public JdeResponse getJdeResponseDeleteList() {
        return jdeResponseDeleteList;
    }

    /**
     * Set the JDE response object from deleting the JDE list when finishing a query.
     *
     * @param jdeResponseDeleteList jde response object from deleting the JDE list when finishing a query.
     */
    public void setJdeResponseDeleteList(JdeResponse jdeResponseDeleteList) {
        this.jdeResponseDeleteList = jdeResponseDeleteList;
    }

    /**
     * Get the message object that gets returned if there is a problem executing the query JDE commands.
     * If there are no problems, return null.
     *
     * @return message object returned if there is a problem executing the query JDE commands.
     * If there are no problems, return null.
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Set the message object that gets returned if there is a problem executing the query JDE commands.
     *
     * @param message message object returned if there is a problem executing the query JDE commands.
     */
    public void setMessage(Message message) {
        this.message = message;
    }
}
