/*
 * Extends Request with attribute-only fields that locate a media item: object name, key, sequence
 * number, item and file names, file size and queue name, plus the ais flag. Every attribute is
 * optional, and all except ais start null.
 */
package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "MediaRequest")
public class MediaRequest extends Request {
    /**
     * Boxed and set to false at first; after setAis(null), isAis returns null, so unboxing its
     * result can throw NullPointerException.
     */
    @XmlAttribute(name = "ais")
    protected Boolean ais = false;
    @XmlAttribute(name = "objectName")
    protected String objectName;
    @XmlAttribute(name = "key")
    protected String key;
    /**
     * Boxed Integer, so a missing sequenceNo attribute stays null instead of 0.
     */
    @XmlAttribute(name = "sequenceNo")
    protected Integer sequenceNo;
    @XmlAttribute(name = "itemName")
    protected String itemName;
    @XmlAttribute(name = "fileName")
    protected String fileName;
    /**
     * Kept as text, not a number; the value is carried exactly as the attribute gives it.
     */
    @XmlAttribute(name = "fileSize")
    protected String fileSize;
    @XmlAttribute(name = "queueName")
    protected String queueName;

    /**
     * Returns the boxed field as it is, without the null-to-false mapping that
     * ExtensionParameter.isPayload applies.
     */
    public Boolean isAis() {
        return ais;
    }

    public void setAis(Boolean value) {
        this.ais = value;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String value) {
        this.objectName = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public Integer getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(Integer value) {
        this.sequenceNo = value;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String value) {
        this.itemName = value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String value) {
        this.fileSize = value;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String value) {
        this.queueName = value;
    }

}
