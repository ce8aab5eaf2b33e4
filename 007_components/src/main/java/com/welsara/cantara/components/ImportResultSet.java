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
 * Entity object for the results of a bulk/mass import.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ImportResultSet")
public class ImportResultSet implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "message", required = true)
    private String message;
    @XmlAttribute(name = "status", required = true)
    private ImportRequestStatus status;

    @XmlElement(name = "importResults")
    private List<ImportResult> importResults;

    /**
     * Constructor.
     */
    public ImportResultSet() {
        super();
    }

    /**
     * Get the list of import result entries.
     *
     * @return list of import result entries.
     */
    public List<ImportResult> getImportResults() {
        if (importResults == null) {
            importResults = new ArrayList<>();
        }
        return importResults;
    }

    /**
     * Set the list of import result entries.
     *
     * @param importResults list of import result entries.
     */
    public void setImportResults(List<ImportResult> importResults) {
        this.importResults = importResults;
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
    public ImportRequestStatus getStatus() {
        if (status == null) {
            status = ImportRequestStatus.NONE;
        }
        return status;
    }

    /**
     * Set the status response code.
     *
     * @param status status response code.
     */
    public void setStatus(ImportRequestStatus status) {
        this.status = status;
    }

}
