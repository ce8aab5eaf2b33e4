/*
 * Builds a send-message request around a SendMessageDetails whose nested SendMessageExtended holds
 * the recipients, subject, body, mailbox, shortcut and template. Each convenience setter reaches
 * through getMessageDetails().getSend_message_ext() and writes one field there, so the setters
 * work only while both of those levels are non-null.
 */
package com.oracle.e1.aisclient.message;

import com.oracle.e1.aisclient.AISRequest;
import com.oracle.e1.aisclient.LoginEnvironment;

public class MessageRequest extends AISRequest {
   /**
    * Starts with a fresh details object, so the convenience setters can be used right after either
    * constructor; replacing it with null through setMessageDetails makes them throw
    * NullPointerException.
    */
   private SendMessageDetails messageDetails = new SendMessageDetails();

   public MessageRequest(LoginEnvironment environment){
	   super(environment);
   }
   public MessageRequest(){
   }
   public void setMessageDetails(SendMessageDetails messageDetails){
	   this.messageDetails = messageDetails;
   }
   public SendMessageDetails getMessageDetails(){
	   return this.messageDetails;
   }
   public void setTo(Receiver to){
	   this.getMessageDetails().getSend_message_ext().setTo(to);
   }
   public void setCC(Receiver cc){
	   this.getMessageDetails().getSend_message_ext().setCc(cc);
   }   
   public void setBCC(Receiver bcc){
	   this.getMessageDetails().getSend_message_ext().setBcc(bcc);	   
   }   
   /**
    * Wraps the single recipient in a new Receiver and replaces any earlier To list, so calling
    * setTo twice keeps only the second recipient; the CC and BCC forms behave the same way. To
    * send to several people, pass a Receiver.
    */
   public void setTo(Recipient to){
	   this.getMessageDetails().getSend_message_ext().setTo(new Receiver(to));
   }
   public void setCC(Recipient cc){
	   this.getMessageDetails().getSend_message_ext().setCc(new Receiver(cc));
   }   
   public void setBCC(Recipient bcc){
	   this.getMessageDetails().getSend_message_ext().setBcc(new Receiver(bcc));	   
   }   
   
   public void setSubject(String subject){
	   this.getMessageDetails().getSend_message_ext().setSubject(subject);
   }
   public void setMessageBody(String body){
	   this.getMessageDetails().getSend_message_ext().setMessage_text(body);
   }
   public void setMailbox(String mailbox){	   
	   this.getMessageDetails().getSend_message_ext().setMailbox(mailbox);
   }
      public void setShortcut(Shortcut shortcut){
	   this.getMessageDetails().getSend_message_ext().setShortcut(shortcut);
   }
   public void setTemplate(Template template){
	   this.getMessageDetails().getSend_message_ext().setTemplate(template);
   }
   
   
}
