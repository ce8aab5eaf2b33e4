/*
 * Holds the content of one outgoing message: three Receiver address fields, the mailbox, subject
 * and body text, and an optional Template and Shortcut.
 */
package com.oracle.e1.aisclient.message;

public class SendMessageExtended {
   /**
    * Only To starts with an empty Receiver; cc, bcc and every other field stay null until set, so
    * code that reads them must allow for null.
    */
   private Receiver to = new Receiver();
   private Receiver cc;
   private Receiver bcc;
   private String mailbox;
   private String subject;
   private String message_text;
   private Template template;
   private Shortcut shortcut;
  
   /**
    * Setters store the given object itself, so later changes to a Receiver passed here show up in
    * this message.
    */
   public void setTo(Receiver to){
	   this.to = to;
   }
   public Receiver getTo(){
	   return this.to;
   }
   public void setCc(Receiver cc){
	   this.cc = cc;
   }
   public Receiver getCc(){
	   return this.cc;
   }
   public void setBcc(Receiver bcc){
	   this.bcc = bcc;
   }
   public Receiver getBcc(){
	   return this.bcc;
   }  
   public void setMailbox(String mailbox){
	   this.mailbox = mailbox;
   }
   public String getMailbox(){
	   return this.mailbox;
   }   
   public void setSubject(String subject){
	   this.subject = subject;
   }
   public String getSubject(){
	   return this.subject;
   }
   public void setMessage_text(String message_text){
	   this.message_text = message_text;
   }
   public String getMessage_text(){
	   return this.message_text;
   }   
   public void setTemplate(Template template){
	   this.template = template;
   }
   public Template getTemplate(){
	   return this.template;
   }   
   public void setShortcut(Shortcut shortcut){
	   this.shortcut = shortcut;
   }
   public Shortcut getShortcut(){
	   return this.shortcut;
   }     
}
