/*
 * Holds the items returned for a media object list request and two counts derived from them.
 * setMediaObjects recomputes both counts each time it runs. setCountText and setCountImage
 * overwrite the counts directly, and a later setMediaObjects overwrites them again.
 */
package com.oracle.e1.aisclient.mediaobject;

public class MediaObjectListResponse {
    private MediaObjectListItem[] mediaObjects;
    private int countImage;
    private int countText;
    
    public MediaObjectListResponse() {
        super();
    }
    
    public void setCountText(int countText) {
        this.countText = countText;
    }

    public int getCountText() {
        return countText;
    }

    public void setCountImage(int countImage) {
        this.countImage = countImage;
    }

    public int getCountImage() {
        return countImage;
    }

    public void setMediaObjects(MediaObjectListItem[] mediaObjects) {
        //Calculate Counts, 
        this.mediaObjects = mediaObjects;
        // Both counts are reset before the loop, so a null array leaves them at 0.
        this.countText = 0;
        this.countImage = 0;
        
        if (mediaObjects != null) {
            for (int ii = 0; ii < mediaObjects.length; ii++) {
                // String.valueOf turns the int type into text, so only type 0 matches "0" and
                // counts as text.
                if (String.valueOf(mediaObjects[ii].getMoType()).equals("0")) {
                    this.countText++;
                } else {
                    // Needs a non-blank name with a dot after index 0: "a.jpg" passes, while
                    // ".jpg" and "jpg" do not. Items that are not text and fail this test are
                    // counted in neither total.
                    if (mediaObjects[ii].getFile() != null && mediaObjects[ii].getFile().trim().length() > 0 && mediaObjects[ii].getFile().lastIndexOf('.') > 0) {
                        String fileExtension = mediaObjects[ii].getFile().substring(mediaObjects[ii].getFile().lastIndexOf('.') + 1);
                        // The match ignores case, so "x.JPEG" counts. For "x.tar.png" only the
                        // text after the last dot, "png", is compared.
                        if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("gif") || fileExtension.equalsIgnoreCase("jpeg")) {
                            this.countImage++;
                        }
                    }
                }
            }
        }
    }

    public MediaObjectListItem[] getMediaObjects() {
        return mediaObjects;
    }
}
