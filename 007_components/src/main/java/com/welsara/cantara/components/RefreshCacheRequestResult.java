package com.welsara.cantara.components;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object for the result of refreshing the cache of one server.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RefreshCacheRequestResult")
public class RefreshCacheRequestResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "server", required = true)
    private String server;
    @XmlAttribute(name = "status", required = true)
    private RefreshCacheRequestStatus status = RefreshCacheRequestStatus.NONE;
    @XmlAttribute(name = "message")
    private String message;

    /**
     * Constructor.
     */
    public RefreshCacheRequestResult() {
        super();
    }
}
