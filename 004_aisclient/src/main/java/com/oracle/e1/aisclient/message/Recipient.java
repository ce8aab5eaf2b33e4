/*
 * Holds one message recipient: a type string, which should match one of the four constants, plus
 * the address number, contact number, structure type and email address values that go with it.
 */
package com.oracle.e1.aisclient.message;

public class Recipient {
    /**
     * Defaults to the same text as EMAIL_TYPE, so a Recipient that only has email_address set is
     * treated as an email recipient.
     */
    private String recipient_type = "EMAIL";
    /**
     * Both numbers are primitive ints, so an unset one reads as 0 rather than null.
     */
    private int address_number;
    private int contact_number;
    private String structure_type;
    private String email_address;
    
    public static final String CONTACT_TYPE        = "CONTACT";
    public static final String ADDRESS_NUMBER_TYPE = "ADDRESS_NUMBER";
    public static final String DISTRIBUTION_TYPE   = "DISTRIBUTION";
    public static final String EMAIL_TYPE          = "EMAIL";
    
    public void setRecipient_type(String recipient_type){
    	this.recipient_type = recipient_type;
    }
    public String getRecipient_type(){
    	return recipient_type;
    }
    public void setAddress_number(int address_number){
    	this.address_number = address_number;
    }
    public int getAddress_number(){
    	return address_number;
    }
    public void setContact_number(int contact_number){
    	this.contact_number = contact_number;
    }
    public int getContact_number(){
    	return contact_number;
    }       
    public void setStructure_type(String structure_type){
    	this.structure_type = structure_type;
    }
    public String getStructure_type(){
    	return structure_type;
    }    
    public void setEmail_address(String email_address){
    	this.email_address = email_address;
    }
    public String getEmail_address(){
    	return email_address;
    } 
    
    

   
}
