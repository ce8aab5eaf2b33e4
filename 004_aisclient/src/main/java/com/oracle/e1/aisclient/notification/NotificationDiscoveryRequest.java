/*
 * Request type for notification discovery that adds nothing to AISRequest beyond requiring a
 * LoginEnvironment.
 */
package com.oracle.e1.aisclient.notification;

import com.oracle.e1.aisclient.AISRequest;
import com.oracle.e1.aisclient.LoginEnvironment;

public class NotificationDiscoveryRequest  extends AISRequest {
		   
	   public NotificationDiscoveryRequest(LoginEnvironment environment){
		   super(environment);
	  }
}
