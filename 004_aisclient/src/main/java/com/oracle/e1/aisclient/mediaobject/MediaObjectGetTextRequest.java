/*
 * Request for the text of a media object; it adds nothing to the MediaObject key fields.
 */
package com.oracle.e1.aisclient.mediaobject;

import com.oracle.e1.aisclient.LoginEnvironment;

public class MediaObjectGetTextRequest extends MediaObject {
      public MediaObjectGetTextRequest(LoginEnvironment loginRespose) {
        super(loginRespose);
    }
    
    /**
     * Protected form without a LoginEnvironment.
     */
    protected MediaObjectGetTextRequest() {
    }
  
}
