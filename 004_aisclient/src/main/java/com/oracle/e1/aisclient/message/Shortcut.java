/*
 * Describes a shortcut to an application form by application, form name and version, plus an
 * optional MessageFormInterconnect of form inputs whose data structure template is kept equal to
 * the form name.
 */
package com.oracle.e1.aisclient.message;

public class Shortcut {
   private String application;
   private String form_name;
   private String version;
   private MessageFormInterconnect formInterconnect;
   
   public void setApplication(String application){
	   this.application = application;
   }
   public String getApplication(){
	   return this.application;
   }
   /**
    * Also pushes the new name into an existing interconnect's template, so setForm_name and
    * addFormInterconnect can be called in either order.
    */
   public void setForm_name(String form_name){
	   this.form_name = form_name;
	   if(this.formInterconnect!=null){
		   this.formInterconnect.setData_structure_template(form_name);
	   }
   }
   public String getForm_name(){
	   return this.form_name;
   }
   public void setVersion(String version){
	   this.version = version;
   }
   public String getVersion(){
	   return this.version;
   }   
   public void setFormInterconnect(MessageFormInterconnect formInterconnect){
	   this.formInterconnect = formInterconnect;
   }
   public MessageFormInterconnect getFormInterconnect(){
	   return this.formInterconnect;
   }   
   /**
    * Creates the interconnect on first use and adds one input per call; for example,
    * setForm_name("F1") followed by two calls leaves the template as F1 with two MessageFormInputs
    * added.
    */
   public void addFormInterconnect(String formField, String value){
	   if(this.formInterconnect==null){
		   this.formInterconnect = new MessageFormInterconnect();
	   }
	   this.formInterconnect.setData_structure_template(this.form_name);
	   this.formInterconnect.getFormInputs().add(new MessageFormInput(formField,value));
   }
}
