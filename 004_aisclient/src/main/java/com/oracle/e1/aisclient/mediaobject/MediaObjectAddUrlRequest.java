/*
 * Media object request that adds a URL, carrying the URL text on top of the MediaObject key
 * fields.
 */
package com.oracle.e1.aisclient.mediaobject;

import com.oracle.e1.aisclient.LoginEnvironment;

public class MediaObjectAddUrlRequest extends MediaObject {
    private String urlText;

    public void setUrlText(String urlText) {
        this.urlText = urlText;
    }

    public String getUrlText() {
        return urlText;
    }
    
    public MediaObjectAddUrlRequest(LoginEnvironment loginRespose) {
        super(loginRespose);
    }
    
    /**
     * Protected form without a LoginEnvironment, reachable only from subclasses and the package.
     */
    protected MediaObjectAddUrlRequest() {
    }    

}
