/*
 * Wraps the one SendMessageExtended that carries the message content, starting with a fresh
 * instance so callers can fill it in without creating one.
 */
package com.oracle.e1.aisclient.message;

public class SendMessageDetails {
	
     private SendMessageExtended send_message_ext = new SendMessageExtended();
     public void setSend_message_ext(SendMessageExtended send_message_ext){
     	this.send_message_ext = send_message_ext;
     }
     public SendMessageExtended getSend_message_ext(){
     	return send_message_ext;
     }    
     
}
