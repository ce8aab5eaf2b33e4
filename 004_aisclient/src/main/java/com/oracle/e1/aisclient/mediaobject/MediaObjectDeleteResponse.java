/*
 * Carries the result of a media object delete as two strings, a status and an error message. Both
 * stay null until set.
 */
package com.oracle.e1.aisclient.mediaobject;

public class MediaObjectDeleteResponse {
    private String deleteStatus;
    private String error;
    
    public MediaObjectDeleteResponse() {
        super();
    }

   public void setDeleteStatus(String deleteStatus) {
      this.deleteStatus = deleteStatus;
   }

   public String getDeleteStatus() {
      return deleteStatus;
   }
   
   public void setError(String error) {
      this.error = error;
   }
   
   public String getError() {
       return error;
   } 
}
