package com.oracle.e1.aisclient.mediaobject;

import com.oracle.e1.aisclient.LoginEnvironment;

public class MediaObjectUploadRequest extends MediaObject {
    private FileAttachment file;

    public MediaObjectUploadRequest(LoginEnvironment loginRespose) {
        super(loginRespose);
    }

    public void setFile(FileAttachment file) {
        this.file = file;
    }

    public FileAttachment getFile() {
        return file;
    }
}
