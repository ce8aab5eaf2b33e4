package com.welsara.cantara.components;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object for the result of one entry of a bulk/mass import.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ImportResult")
public class ImportResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "name", required = true)
    private String name;
    @XmlAttribute(name = "status", required = true)
    private ImportRequestStatus status = ImportRequestStatus.NONE;
    @XmlAttribute(name = "message")
    private String message;

    /**
     * Constructor.
     */
    public ImportResult() {
        super();
    }
}
