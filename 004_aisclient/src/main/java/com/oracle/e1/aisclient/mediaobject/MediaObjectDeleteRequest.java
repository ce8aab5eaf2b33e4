/*
 * Request to delete one media object attachment, naming it by sequence number and file location on
 * top of the MediaObject key.
 */
package com.oracle.e1.aisclient.mediaobject;

import com.oracle.e1.aisclient.LoginEnvironment;

public class MediaObjectDeleteRequest extends MediaObject {

    /**
     * Defaults to 0 if never set, so the caller must set it to the attachment it means.
     */
    private int sequence;
    private String fileLocation;

   public MediaObjectDeleteRequest(LoginEnvironment loginRespose) {
        super(loginRespose);
    }
    
    /**
     * Protected form without a LoginEnvironment, for subclasses and same-package code.
     */
    protected MediaObjectDeleteRequest() {
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getFileLocation() {
        return fileLocation;
    }
}
