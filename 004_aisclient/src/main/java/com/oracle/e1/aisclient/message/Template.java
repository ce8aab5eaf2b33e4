package com.oracle.e1.aisclient.message;

// The message template (a data dictionary glossary item) a message is built from.

public class Template {
	private String data_structure_template;

	public void setData_structure_template(String data_structure_template){
		this.data_structure_template = data_structure_template;
	}
	public String getData_structure_template(){
		return data_structure_template;
	}
}
