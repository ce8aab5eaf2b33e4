package com.welsara.cantara.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object for refreshing the cache.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RefreshCacheRequestResultSet")
public class RefreshCacheRequestResultSet implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "message", required = true)
    private String message = "";
    @XmlAttribute(name = "status", required = true)
    private RefreshCacheRequestStatus status = RefreshCacheRequestStatus.NONE;

    @XmlElement(name = "refreshCacheRequestResults")
    private List<RefreshCacheRequestResult> refreshCacheRequestResults;

    /**
     * Constructor.
     */
    public RefreshCacheRequestResultSet() {
        super();
    }

    /**
     * Get the list of cache refresh results.
     *
     * @return list of cache refresh results.
     */
    public List<RefreshCacheRequestResult> getRefreshCacheRequestResults() {
        if (refreshCacheRequestResults == null) {
            refreshCacheRequestResults = new ArrayList<>();
        }
        return refreshCacheRequestResults;
    }

    /**
     * Set the list of cache refresh results.
     *
     * @param refreshCacheRequestResults list of cache refresh results.
     */
    public void setRefreshCacheRequestResults(List<RefreshCacheRequestResult> refreshCacheRequestResults) {
        this.refreshCacheRequestResults = refreshCacheRequestResults;
    }

    /**
     * Get the message for the status response.
     *
     * @return status response message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Set the message for the status response.
     *
     * @param message status response message.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Get the status response code.
     *
     * @return status response code.
     */
    public RefreshCacheRequestStatus getStatus() {
        if (status == null) {
            status = RefreshCacheRequestStatus.NONE;
        }
        return status;
    }

    /**
     * Set the status response code.
     *
     * @param status status response code.
     */
    public void setStatus(RefreshCacheRequestStatus status) {
        this.status = status;
    }

}
