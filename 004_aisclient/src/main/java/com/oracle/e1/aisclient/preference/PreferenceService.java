/*
 * Reads and writes stored preference maps through the AIS preference service. Each call builds a
 * PreferenceRequest with an action of PUT or GET, an object name, and an optional sequence, form,
 * id list, version and language. It sends the request with an HTTP POST to the preference endpoint
 * and parses the reply into a PreferenceResponse. The map travels as a JSON string in
 * preferenceData in both directions, so it is serialized with the LoginEnvironment's ObjectMapper
 * before sending and parsed into a HashMap afterwards. Server errors and JSON or I/O failures all
 * surface as JDERestServiceException.
 */
package com.oracle.e1.aisclient.preference;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.type.MapLikeType;
import com.oracle.e1.aisclient.AISClientCapability;
import com.oracle.e1.aisclient.AISRequest;
import com.oracle.e1.aisclient.CapabilityException;
import com.oracle.e1.aisclient.JDERestServiceException;
import com.oracle.e1.aisclient.JDERestServiceProvider;
import com.oracle.e1.aisclient.LoginEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

public class PreferenceService {
	/**
	 * Set once in the constructor, and only after the capability check passes.
	 */
	private LoginEnvironment loginEnv;
	
	/**
	 * Throws CapabilityException when preferenceService is not listed in the environment or not
	 * offered by the server, so every instance that gets created has passed this check.
	 */
	public PreferenceService( LoginEnvironment loginEnv ) throws CapabilityException{
		if( !AISClientCapability.isCapabilityAvailable(loginEnv, "preferenceService") ){
			Logger log = Logger.getLogger("AISClient");
			log.finest("Preference Service Constructor "+"preferenceService"+" Not Available");
			throw new CapabilityException("preferenceService"+" -- Capability Not Specified or Not Available on Server, you must add to the usedCapabilities");
		}
		this.loginEnv = loginEnv;
	}
	

	
	/**
	 * Shortest form: sequence 0, with null form, id list, version and language.
	 */
	public void setPreferences(String objectName,HashMap<String,Object> preferences ) throws JDERestServiceException{
		setPreferences( objectName,0,null, null,null, null, preferences);
	}
	public void setPreferences(String objectName,String formName, String idList,String version,String language,HashMap<String,Object> preferences ) throws JDERestServiceException{
		setPreferences( objectName,0,formName, idList,version, language, preferences);
	}		
	/**
	 * Example: setPreferences("P1", a map of theme=dark) sends action PUT with preferenceData
	 * {"theme":"dark"} and throws if the reply's error field is set.
	 */
	public void setPreferences(String objectName,int sequence,String formName, String idList,String version,String language,HashMap<String,Object> preferences ) throws JDERestServiceException{
		PreferenceRequest request = new PreferenceRequest(loginEnv);
		request.setObjectName(objectName);
		request.setAction("PUT");
		request.setSequence(sequence);
		request.setFormName(formName);
		request.setIdList(idList);
		request.setVersion(version);
		request.setLanguage(language);
		String output = null;
		try{
			request.setPreferenceData(loginEnv.getObjectMapper().writer().writeValueAsString(preferences));
			// output stays null if serialization fails before this call returns, which is why the
			// failure messages may show Output: null.
			output = JDERestServiceProvider.jdeRestServiceCall(loginEnv,request,"POST","preference");
			PreferenceResponse response = loginEnv.getObjectMapper().readValue(output, PreferenceResponse.class);  			
			// A non-null error in the reply becomes an exception even though the service call
			// itself returned a body.
			if(response.getError()!=null){
				throw new JDERestServiceException("setPreferences failed "+response.getError());
			}
			String preferenceData = response.getPreferenceData();
			MapLikeType mapType = loginEnv.getObjectMapper().getTypeFactory().constructMapLikeType(HashMap.class, String.class, Object.class);
			HashMap<String,Object> pref = loginEnv.getObjectMapper().readValue(preferenceData,mapType);
		}catch(JsonProcessingException e){
			throw new JDERestServiceException("setPreference failed "+e.getClass()+" "+e.getMessage()+" Output: "+output);
		}catch(IOException e){
			throw new JDERestServiceException("setPreference failed "+e.getClass()+" "+e.getMessage()+" Output: "+output);
		}			
	}	

	
	public HashMap<String,Object> getPreferences( String objectName ) throws JDERestServiceException{
		return getPreferences(objectName,0,null, null,null, null);
	}
	public HashMap<String,Object> getPreferences( String objectName ,String formName,String idList , String version, String language ) throws JDERestServiceException{
		return getPreferences(objectName,0,formName, idList,version, language);
	}
	
	/**
	 * Uses the same POST transport as setPreferences; the GET action inside the request is what
	 * selects a read.
	 */
	public HashMap<String,Object> getPreferences( String objectName , int sequence, String formName,String idList , String version, String language ) throws JDERestServiceException{
	    HashMap<String,Object> preferences = null;
		Object cachedVal = null;
		PreferenceRequest request = new PreferenceRequest(loginEnv);
		request.setObjectName(objectName);
		request.setAction("GET");
		request.setSequence(sequence);
		request.setFormName(formName);
		request.setIdList(idList);
		request.setVersion(version);
		request.setLanguage(language);
		String output = null;
		try{
			if(cachedVal==null){
				// preferences is still null at this point, so the request carries the JSON text
				// null rather than a map.
				request.setPreferenceData(loginEnv.getObjectMapper().writer().writeValueAsString(preferences));
				output = JDERestServiceProvider.jdeRestServiceCall(loginEnv,request,"POST","preference");
				PreferenceResponse response = loginEnv.getObjectMapper().readValue(output, PreferenceResponse.class);  			
				if(response.getError()!=null){
					throw new JDERestServiceException("getPreferences failed "+response.getError());
				}
				String preferenceData = response.getPreferenceData();
				// Builds the HashMap<String,Object> target type so the JSON object in
				// preferenceData comes back as that map type, with nested values in Jackson's
				// default types.
				MapLikeType mapType = loginEnv.getObjectMapper().getTypeFactory().constructMapLikeType(HashMap.class, String.class, Object.class);
				preferences = loginEnv.getObjectMapper().readValue(preferenceData,mapType);		
			}
		}catch(JsonProcessingException e){
			throw new JDERestServiceException("getPreferences failed "+e.getClass()+" "+e.getMessage()+" Output: "+output);
		}catch(IOException e){
			throw new JDERestServiceException("getPreferences failed "+e.getClass()+" "+e.getMessage()+" Output: "+output);
		}
		return preferences;
	}


	/**
	 * Shape of the reply body: error decides whether the call failed, and preferenceData carries
	 * the preference map as a JSON string that needs a second parse.
	 */
	private static class PreferenceResponse{
		String objectName;
		String type;
		String error;
		private String preferenceData;
		public void setObjectName(String objectName){
			this.objectName = objectName;
		}
		public String getObjectName(){
			return this.objectName;
		}
		public void setType(String type){
			this.type = type;
		}
		public String getType(){
			return this.type;
		}
		public void setError(String error){
			this.error = error;
		}
		public String getError(){
			return this.error;
		}
		public void setPreferenceData(String preferenceData){
			this.preferenceData = preferenceData;
		}
		public String getPreferenceData(){
			return this.preferenceData;
		}	
	} 

    /**
     * Request body for both actions. preferenceData holds the map already serialized to JSON,
     * sequence is 0 unless set, and the remaining fields stay null when the short overloads are
     * used.
     */
    private static class PreferenceRequest extends AISRequest{
	    private String action;
	    private String objectName;
	    private int sequence;	    
	    private String preferenceData;
	    private String formName;
	    private String idList;
	    private String version;
	    private String language;
	    
	    public PreferenceRequest(LoginEnvironment environment){
	    	super(environment);
	    }	    
	    public void setAction(String action){
	    	this.action = action;
	    }
	    public String getAction(){
	    	return this.action;
	    }
	    public void setObjectName(String objectName){
	    	this.objectName = objectName;
	    }
	    public String getObjectName(){
	    	return this.objectName;
	    }
	    public void setSequence(int sequence){
	    	this.sequence = sequence;
	    }
	    public int getSequence(){
	    	return this.sequence;
	    }	    
	    public void setPreferenceData(String preferenceData){
	    	this.preferenceData = preferenceData;
	    }
	    public String getPreferenceData(){
	    	return this.preferenceData;
	    }
	    public void setFormName(String formName){
	    	this.formName = formName;
	    }
	    public String getFormName(){
	    	return this.formName;
	    }
	    public void setIdList(String idList){
	    	this.idList = idList;
	    }
	    public String getIdList(){
	    	return this.idList;
	    }
	    public void setVersion(String version){
	    	this.version = version;
	    }
	    public String getVersion(){
	    	return this.version;
	    }
	    public void setLanguage(String language){
	    	this.language = language;
	    }
	    public String getLanguage(){
	    	return this.language;
	    }	    	    	    

    }
}
