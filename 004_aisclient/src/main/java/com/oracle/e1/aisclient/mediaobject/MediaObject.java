/*
 * Abstract base for the media object requests and several response types in this package. It
 * carries the key that picks out a media object: a structure name, an ordered list of key values,
 * a form name and a version. Subclasses add their own fields on top.
 */
package com.oracle.e1.aisclient.mediaobject;

import com.oracle.e1.aisclient.AISRequest;
import com.oracle.e1.aisclient.LoginEnvironment;

import java.util.ArrayList;

public abstract class MediaObject extends AISRequest {
    private String moStructure;
    /**
     * Key parts in the order they were added; it starts empty, so addMoKeyValue can append at
     * once.
     */
    private ArrayList<String> moKey = new ArrayList<String>();
    private String formName;
    private String version;

    /**
     * Builds without a LoginEnvironment; the list item and text response subclasses use this form.
     */
    public MediaObject() {
        super();
    }

    public MediaObject(LoginEnvironment loginRespose) {
        super(loginRespose);
    }

    public void addMoKeyValue(String moKeyValue) {
        //If there is no value for this key part, then there is no reason 
        // for us to add it
        if (moKeyValue != null) {
            // Skipping null keeps the list free of gaps, but later parts then shift down one
            // position.
            this.moKey.add(moKeyValue);
        }
    }

    public void setMoKey(ArrayList<String> moKey) {
        // Replaces the list itself, so it must not be null if addMoKeyValue is called afterwards.
        this.moKey = moKey;
    }

    public ArrayList<String> getMoKey() {
        return moKey;
    }

    public void setMoStructure(String moStructure) {
        this.moStructure = moStructure;
    }

    public String getMoStructure() {
        return moStructure;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getFormName() {
        return formName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
