/*
 * Holds the list of recipients for one address field of a message.
 */
package com.oracle.e1.aisclient.message;

import java.util.ArrayList;
import java.util.List;

public class Receiver {
   private   List<Recipient> recipient = new ArrayList<Recipient>();
	
   public Receiver(){}
   public Receiver(Recipient recipient){
	   this.recipient = new ArrayList<Recipient>();
	   this.recipient.add(recipient);
   }
   /**
    * Keeps the caller's list itself, and getRecipient returns that live list, so adding to the
    * list later changes this Receiver.
    */
   public void setRecipient(List<Recipient> recipient){
	   this.recipient = recipient;
   }
   public List<Recipient> getRecipient(){
	   return this.recipient;
   }
}
