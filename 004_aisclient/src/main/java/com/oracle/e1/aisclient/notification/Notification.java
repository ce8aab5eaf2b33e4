/*
 * Carries the definition of a notification as bean properties for JSON mapping: name, description
 * texts, version, product code, object name and owner, user, UDO group, subscriber flags, a list
 * of InputType inputs, and an output with its type. It has no behaviour beyond getters and
 * setters; the class annotation controls which names Jackson writes.
 */
package com.oracle.e1.aisclient.notification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * With allowSetters set, the listed names are left out when Jackson writes a Notification but are
 * not excluded when it reads one. This keeps the public instance constant WATCHLIST_LEVEL, which
 * Jackson would otherwise pick up as a public field, out of the written JSON.
 */
@JsonIgnoreProperties(value={"NUMBER","STRING","WATCHLIST_LEVEL","DATE","shortcut","ddTemplate","shortcutLinkName"},allowSetters=true)
public class Notification {
	private String name;
    private String description;
    private String longDescription;
    private String version;
    private String productCode;
    private String omwObjectName;
    private String user;
    // Primitive flags default to false and have is-getters, so Jackson maps them as
    // oncePerSubscriber and allowSubscriberOverrides.
    private boolean oncePerSubscriber;
    private boolean allowSubscriberOverrides;
    // Starts as an empty list, so getInputs returns null only after setInputs is given null; the
    // setter keeps the caller's list rather than copying it.
    private ArrayList<InputType> inputs = new ArrayList<InputType>();
    private String output;
    private String outputType;
    
    // Type name strings for callers to use; NUMBER, STRING and BOOLEAN are static, so Jackson does
    // not write them as properties.
    public final static String NUMBER =    "number";
    public final static String STRING =    "string";
    public final String WATCHLIST_LEVEL =  "wllevel";
    public final static String BOOLEAN =   "boolean";
    private String udoGroup;
    private String omwObjectOwner;
    
    public void setName(String name){
    	this.name = name;
    }
    public String getName(){
    	return name;
    }

    public void setVersion(String version){
    	this.version = version;
    }
    public String getVersion(){
    	return version;
    }
    
    public void setProductCode( String productCode ){
    	this.productCode = productCode;
    }
    public String getProductCode(){
    	return productCode;
    }  
    
    public void setOmwObjectName(String omwObjectName){
    	this.omwObjectName = omwObjectName;
    }
    public String getOmwObjectName(){
    	return omwObjectName;
    }
    public void setUser(String user){
    	this.user = user;
    }
    public String getUser(){
    	return this.user;
    }   
    public void setOncePerSubscriber(boolean oncePerSubscriber){
    	this.oncePerSubscriber = oncePerSubscriber;
    }
    public boolean isOncePerSubscriber(){
    	return this.oncePerSubscriber;
    }
    
    public void setAllowSubscriberOverrides(boolean allowSubscriberOverrides){
    	this.allowSubscriberOverrides = allowSubscriberOverrides;
    }
    public boolean isAllowSubscriberOverrides(){
    	return this.allowSubscriberOverrides;
    }
    
    public void setInputs(ArrayList<InputType> inputs){
    	this.inputs = inputs;
    }
    public ArrayList<InputType> getInputs(){
    	return this.inputs;
    }
    
    public void setDescription(String description){
    	this.description = description;
    }
    public String getDescription(){
    	return this.description;
    } 
    public void setLongDescription(String longDescription){
    	this.longDescription = longDescription;
    }
    public String getLongDescription(){
    	return longDescription;
    }
    public void setOutputType( String outputType ){
    	this.outputType = outputType;
    }
    public String getOutputType(){
    	return this.outputType;
    } 
    public void setOutput(String output){
    	this.output = output;
    }
    public String getOutput(){
    	return this.output;
    } 
    public void setUdoGroup(String udoGroup){
    	this.udoGroup = udoGroup;
    }
    public String getUdoGroup(){
    	return this.udoGroup;
    } 
    public void setOmwObjectOwner(String omwObjectOwner){
    	this.omwObjectOwner = omwObjectOwner;
    }
    public String getOmwObjectOwner(){
    	return this.omwObjectOwner;
    }     
}
