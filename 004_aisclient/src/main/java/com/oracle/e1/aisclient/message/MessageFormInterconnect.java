package com.oracle.e1.aisclient.message;

import java.util.ArrayList;
import java.util.List;

// This class represents the payload associated with applications launched by
//  a Message Shortcut.  

public class MessageFormInterconnect {
	private String data_structure_template;  // This is just a pass-through field.
	                                         // The value is the same as form_name
	private List<MessageFormInput> formInputs = new ArrayList<MessageFormInput>();
	
	public void setData_structure_template(String data_structure_template ){
		this.data_structure_template = data_structure_template;
	}
	public String getData_structure_template(){
		return data_structure_template;
	}			
	public void setFormInputs(List<MessageFormInput> formInputs){
		this.formInputs = formInputs;
	}
	public List<MessageFormInput> getFormInputs(){
		return formInputs;
	}		
}
