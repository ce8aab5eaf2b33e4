package com.oracle.e1.aisclient.message;

// One form field value passed to the application a message shortcut launches.

public class MessageFormInput {
	private String id;
	private String value;

	public MessageFormInput(){}
	public MessageFormInput(String id, String value){
		this.id = id;
		this.value = value;
	}
	public void setId(String id){
		this.id = id;
	}
	public String getId(){
		return id;
	}
	public void setValue(String value){
		this.value = value;
	}
	public String getValue(){
		return value;
	}
}
