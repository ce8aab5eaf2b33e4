/*
 * Request for the list of media objects under a key. It can filter by media object type and file
 * extension, switch URLs and data on, and set a thumbnail size. Both filter lists start null and
 * are created by the first addMoType or addExtension call. A request with no filters therefore
 * holds null lists rather than empty ones.
 */
package com.oracle.e1.aisclient.mediaobject;

import com.oracle.e1.aisclient.LoginEnvironment;

import java.util.ArrayList;

public class MediaObjectListRequest extends MediaObject {
    
    /**
     * Type names to pass to addMoType.
     */
    public static String  MO_TYPE_TEXT = "TEXT";
    public static String  MO_TYPE_FILE = "FILE";
    public static String  MO_TYPE_QUEUE = "QUEUE";
    public static String  MO_TYPE_URL = "URL";
   
    private boolean includeURLs;
    private boolean includeData;
    private ArrayList<String> moTypes;
    private ArrayList<String> extensions;
    /**
     * Defaults to 0 when not set.
     */
    private int thumbnailSize;

    public MediaObjectListRequest(LoginEnvironment loginRespose) {
        super(loginRespose);
    }
    
    protected MediaObjectListRequest() {
    }
    
    public void setIncludeURLs(boolean includeURLs) {
        this.includeURLs = includeURLs;
    }
    
    public boolean isIncludeURLs() {
        return includeURLs;
    }

    public void setMoTypes(ArrayList<String> moTypes) {
        // Replaces any list built up by addMoType, including with null.
        this.moTypes = moTypes;
    }

    public ArrayList<String> getMoTypes() {
        return moTypes;
    }

    public void setExtensions(ArrayList<String> extensions) {
        this.extensions = extensions;
    }

    public ArrayList<String> getExtensions() {
        return extensions;
    }
    
    public void addMoType(String moType) {
        // Creates the list on first use; duplicates are kept, and a null moType is added as is.
        if (this.moTypes == null) {
            this.moTypes = new ArrayList<String>();
        }
        this.moTypes.add(moType);        
    }
    
    public void addExtension(String extension) {
        // Same lazy creation as addMoType; duplicates and null are kept.
        if (this.extensions == null) {
            this.extensions = new ArrayList<String>();
        }
        this.extensions.add(extension);        
    }

    public void setIncludeData(boolean includeData) {
        this.includeData = includeData;
    }

    public boolean isIncludeData() {
        return includeData;
    }
    
    public void setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    public int getThumbnailSize() {
        return thumbnailSize;
    }
}
