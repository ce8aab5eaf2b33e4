/*
 * Wraps the details of one downloaded file in a FileAttachment.
 */
package com.oracle.e1.aisclient.mediaobject;

public class MediaObjectDownloadResponse {
    /**
     * Starts as an empty FileAttachment, so getFile returns null only after setFile(null).
     */
    private FileAttachment file = new FileAttachment();
    
    public MediaObjectDownloadResponse() {
        super();
    }

    public void setFile(FileAttachment file) {
        this.file = file;
    }

    public FileAttachment getFile() {
        return file;
    }
}
