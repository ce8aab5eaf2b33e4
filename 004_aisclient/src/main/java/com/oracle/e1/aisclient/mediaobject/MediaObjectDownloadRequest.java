package com.oracle.e1.aisclient.mediaobject;

import com.oracle.e1.aisclient.LoginEnvironment;

public class MediaObjectDownloadRequest extends MediaObject {
    private int sequence;
    private String fileName;

    public MediaObjectDownloadRequest(LoginEnvironment loginRespose) {
        super(loginRespose);
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
