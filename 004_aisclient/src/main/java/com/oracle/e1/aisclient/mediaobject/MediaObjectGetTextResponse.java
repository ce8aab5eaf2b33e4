/*
 * Holds the text of a media object and a flag saying whether it is RTF. It extends MediaObject, so
 * the key fields come with it.
 */
package com.oracle.e1.aisclient.mediaobject;

public class MediaObjectGetTextResponse extends MediaObject{
    String text;
    /**
     * False unless setIsRTF is called.
     */
    boolean isRTF;
      
    public MediaObjectGetTextResponse() {
        super();
    }
    
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setIsRTF(boolean isRTF) {
        this.isRTF = isRTF;
    }

    public boolean isIsRTF() {
        return isRTF;
    }
    
}
