/*
 * Holds the reply to adding a URL media object: the sequence number, the URL text and a save URL,
 * each a plain field with a getter and setter.
 */
package com.oracle.e1.aisclient.mediaobject;

public class MediaObjectAddUrlResponse {
    public MediaObjectAddUrlResponse() {
        super();
    }

    /**
     * Although these fields are declared after the constructor, Java gives them default values
     * before it runs, so sequence is 0 and the strings null.
     */
    private int sequence;
    private String urlText;
    private String saveURL;
    
    public void setSaveURL(String saveURL) {
        this.saveURL = saveURL;
    }
    
    public String getSaveURL() {
        return saveURL;
    }

    public void setUrlText(String urlText) {
        this.urlText = urlText;
    }

    public String getUrlText() {
        return urlText;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }
}
