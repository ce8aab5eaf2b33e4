/*
 * Describes one file attached to a media object: file name, location, item name, sequence number,
 * thumbnail location and download URL, all plain accessor pairs. MediaObjectDownloadResponse
 * carries one of these and starts with an empty instance.
 */
package com.oracle.e1.aisclient.mediaobject;

public class FileAttachment {
    private String fileName;
    private String fileLocation;
    private String itemName;
    /**
     * A Java int defaults to 0, so an unset sequence reads as 0.
     */
    private int sequence;
    private String thumbFileLocation;
    private String downloadUrl;

    /**
     * Leaves every string null and sequence 0.
     */
    public FileAttachment() {
        super();
    }

    /**
     * Sets only name, location and sequence; itemName, thumbFileLocation and downloadUrl stay
     * null.
     */
    public FileAttachment(String fileName, String fileLocation, int sequence) {
        this.fileName = fileName;
        this.fileLocation = fileLocation;
        this.sequence = sequence;
    }

    /**
     * Sets only the location; sequence stays 0 and the other strings stay null.
     */
    public FileAttachment(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    public void setThumbFileLocation(String thumbFileLocation) {
        this.thumbFileLocation = thumbFileLocation;
    }

    public String getThumbFileLocation() {
        return thumbFileLocation;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
