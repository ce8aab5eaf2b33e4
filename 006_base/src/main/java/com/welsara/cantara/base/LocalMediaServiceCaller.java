/*
 * Moves media files between this program and several stores: an AIS server (download, list and
 * upload of media objects), FTP and SFTP servers, Windows shares reached as file URLs, and any
 * path Commons VFS can resolve. The FTP and SMB methods rewrite DOS or UNC style paths through
 * getDecomposedPath into VFS URLs, then hand off to getVFSFile or putVFSFile. Those open a fresh
 * StandardFileSystemManager per call, with options from createDefaultOptions and an optional
 * domain-aware authenticator. The AIS methods share the session's LoginEnvironment through
 * SessionData, creating it when absent and replacing it once when a call fails. Every failure
 * surfaces as a TransactionException.
 */
package com.welsara.cantara.base;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationIntrospector;
import com.oracle.e1.aisclient.LoginEnvironment;
import com.oracle.e1.aisclient.mediaobject.FileAttachment;
import com.oracle.e1.aisclient.mediaobject.MediaObjectDownloadRequest;
import com.oracle.e1.aisclient.mediaobject.MediaObjectDownloadResponse;
import com.oracle.e1.aisclient.mediaobject.MediaObjectListRequest;
import com.oracle.e1.aisclient.mediaobject.MediaObjectListResponse;
import com.oracle.e1.aisclient.mediaobject.MediaObjectOperations;
import com.oracle.e1.aisclient.mediaobject.MediaObjectUploadRequest;
import com.oracle.e1.aisclient.mediaobject.MediaObjectUploadResponse;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.MessageType;
import com.welsara.cantara.core.environment.AISProtocolVersion;
import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.SessionData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.UserAuthenticator;
import org.apache.commons.vfs2.auth.StaticUserAuthenticator;
import org.apache.commons.vfs2.impl.DefaultFileSystemConfigBuilder;
import org.apache.commons.vfs2.impl.StandardFileSystemManager;
import org.apache.commons.vfs2.provider.ftp.FtpFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.sftp.SftpFileSystemConfigBuilder;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.HttpClientBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalMediaServiceCaller implements MediaServiceCaller {

    /**
     * Per-instance SLF4J logger; each caller object looks up its own.
     */
    private final Logger log = LoggerFactory.getLogger(LocalMediaServiceCaller.class);
    /**
     * Format taking the base AIS URL as its single %s; used only when the environment reports AIS
     * protocol v1.
     */
    private static final String AIS_UPLOAD_URL = "%s/jderest/file/upload";
    /**
     * Upload endpoint for every protocol version other than v1.
     */
    private static final String AIS_V2_UPLOAD_URL = "%s/jderest/v2/file/upload";
    
	@Override
	public byte[] getVFSFile(String path, String username, String password) throws TransactionException{
		
		// A new manager per call, so no VFS state or cached connection outlives the call; the
		// finally block closes it even when resolve or read fails.
		StandardFileSystemManager fsManager = new StandardFileSystemManager();
		try {
			fsManager.init();
	    	
	    	FileSystemOptions opts = createDefaultOptions();
	    	// Credentials are applied only when both are non-empty; otherwise the path is resolved
	    	// anonymously or with whatever the URL itself carries.
	    	if(!DataUtility.isNullOrEmpty(username) && !DataUtility.isNullOrEmpty(password)){
	    		DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(opts, getUserAuthenticator(username, password));
	    	}
			
	        FileObject file = fsManager.resolveFile( path, opts);  

			// Reads the whole file into memory, so very large files cost their full size in heap.
			return IOUtils.toByteArray(file.getContent().getInputStream());
	        
		} catch (IOException e) {
			// IO failures become GENERAL_ERROR with the path in the message; the original
			// exception is kept as the cause.
			throw new TransactionException("", MessageType.GENERAL_ERROR, e.getLocalizedMessage(), 
					String.format(Locale.US, "Unable to download file at %s", path), e);
		} finally {
			fsManager.close();
		}	
	}

	@Override
	public byte[] getAISFile(String objectName, String key, int sequenceNo,
			String fileName, String formName, String formVersion, SessionData sd, String folder) throws TransactionException{
		
		try {
			// The LoginEnvironment is cached on the session and shared by all AIS methods here;
			// the first call to need it logs in and stores it with its token.
			LoginEnvironment loginEnvironment = sd.getAisLoginEnvironment();
			
			if(loginEnvironment == null){
				loginEnvironment = new LoginEnvironment(sd.getEnvironmentDefinition().getAisUrl(),sd.getUsername(),sd.getPassword(), sd.getApplication());
				sd.setAisLoginEnvironment(loginEnvironment);
        		sd.setAisToken(loginEnvironment.getLoginResponse().getUserInfo().getToken());
			}
			
	    	// AIS requests carry a form name and version; null or empty values fall back to the
	    	// literal "Unknown".
	    	if(DataUtility.isNullOrEmpty(formName)){
	    		formName="Unknown";
	    	}
	    	
	    	if(DataUtility.isNullOrEmpty(formVersion)){
	    		formVersion="Unknown";
	    	}

	    	MediaObjectDownloadResponse downloadMediaObject;
	    	try {
		    	MediaObjectDownloadRequest request = new MediaObjectDownloadRequest(loginEnvironment);
		    	request.setMoStructure(objectName);
		    	// Composite keys arrive pipe-separated, so "100|200" becomes the list ["100",
		    	// "200"]; the backslashes are needed because split takes a regex and a bare "|"
		    	// would match between every character.
		    	request.setMoKey(new ArrayList<String>(Arrays.asList(key.split("\\|"))));
		    	request.setSequence(sequenceNo);
		    	request.setFileName(fileName);
		    	request.setFormName(formName);
		    	request.setVersion(formVersion);
				downloadMediaObject = MediaObjectOperations.downloadMediaObject(loginEnvironment, request, folder);
			} catch (Exception ex) {
				log.debug("Unable to connect to AIS server, retrying with a new session", ex); 
				
				loginEnvironment = new LoginEnvironment(sd.getEnvironmentDefinition().getAisUrl(),sd.getUsername(),sd.getPassword(), sd.getApplication());
				sd.setAisLoginEnvironment(loginEnvironment);
        		sd.setAisToken(loginEnvironment.getLoginResponse().getUserInfo().getToken());
        		
            	MediaObjectDownloadRequest request = new MediaObjectDownloadRequest(loginEnvironment);
		    	request.setMoStructure(objectName);
		    	request.setMoKey(new ArrayList<String>(Arrays.asList(key.split("\\|"))));
		    	request.setSequence(sequenceNo);
		    	request.setFileName(fileName);
		    	request.setFormName(formName);
		    	request.setVersion(formVersion);
				downloadMediaObject = MediaObjectOperations.downloadMediaObject(loginEnvironment, request, folder);
			}
	    	
	    	// The AIS client writes the download under folder and reports its location; the bytes
	    	// are read back from that local file.
	    	File downloadFile = new File(downloadMediaObject.getFile().getFileLocation());
	    	
	    	if(downloadFile.exists()){
	    		try (FileInputStream fis = new FileInputStream(downloadFile)) {
	    			return IOUtils.toByteArray(fis);
	    		}
	    	}
	    	
	    	throw new TransactionException("", MessageType.JDE_AIS_ERROR, "AIS download file not found");
		} catch (Exception ce) {
			log.error("Unable to retrieve AIS file", ce);
			throw new TransactionException("", MessageType.JDE_AIS_ERROR, ce.getLocalizedMessage(), ce.getLocalizedMessage(), ce);
		} 
	}
	
	@Override
	public MediaObjectListResponse getAISMediaObjects(String objectName, String key,
			String formName, String formVersion,
			SessionData sd) throws TransactionException{
		try{
			// Same session reuse, "Unknown" defaults and single retry with a fresh login as
			// getAISFile.
			LoginEnvironment loginEnvironment = sd.getAisLoginEnvironment();
			
			if(loginEnvironment == null){
				loginEnvironment = new LoginEnvironment(sd.getEnvironmentDefinition().getAisUrl(),sd.getUsername(),sd.getPassword(), sd.getApplication());
				sd.setAisLoginEnvironment(loginEnvironment);
        		sd.setAisToken(loginEnvironment.getLoginResponse().getUserInfo().getToken());
			}
			
	    	if(DataUtility.isNullOrEmpty(formName)){
	    		formName="Unknown";
	    	}
	    	
	    	if(DataUtility.isNullOrEmpty(formVersion)){
	    		formVersion="Unknown";
	    	}
	    	
	    	MediaObjectListResponse mediaObjectListResponse;
	    	try{
				MediaObjectListRequest request = new MediaObjectListRequest(loginEnvironment);
				request.setMoStructure(objectName);
				request.setMoKey(new ArrayList<String>(Arrays.asList(key.split("\\|"))));
				// Asks AIS to include each object's data, with thumbnail size 0.
				request.setIncludeData(true);
				request.setThumbnailSize(0);
		    	request.setFormName(formName);
		    	request.setVersion(formVersion);
				mediaObjectListResponse = MediaObjectOperations.getMediaObjectList(loginEnvironment, request);
	    	} catch (Exception ex) {
	    		log.debug("Unable to connect to AIS server, retrying with a new session", ex); 
				
				loginEnvironment = new LoginEnvironment(sd.getEnvironmentDefinition().getAisUrl(),sd.getUsername(),sd.getPassword(), sd.getApplication());
				sd.setAisLoginEnvironment(loginEnvironment);
        		sd.setAisToken(loginEnvironment.getLoginResponse().getUserInfo().getToken());
        		
	    		MediaObjectListRequest request = new MediaObjectListRequest(loginEnvironment);
    			request.setMoStructure(objectName);
    			request.setMoKey(new ArrayList<String>(Arrays.asList(key.split("\\|"))));
    			request.setIncludeData(true);
    			request.setThumbnailSize(0);
    			request.setFormName(formName);
    			request.setVersion(formVersion);
    			
    			mediaObjectListResponse = MediaObjectOperations.getMediaObjectList(loginEnvironment, request);
	    	}
	    	
	    	// A null response from the list call counts as a failure rather than an empty result.
	    	if(mediaObjectListResponse != null){
	    		return mediaObjectListResponse;
	    	}
	    	
	    	throw new TransactionException("", MessageType.JDE_AIS_ERROR, "Unable to get AIS media objects");
		} catch (Exception ce) {
			log.error("Unable to get AIS media objects", ce);
			throw new TransactionException("", MessageType.JDE_AIS_ERROR, ce.getLocalizedMessage(), ce.getLocalizedMessage(), ce);
		}

	}
    
	@Override
	public MediaObjectUploadResponse putAISFile(String objectName, String key,
			int sequenceNo, String itemName, String fileName, String formName,
			String formVersion, SessionData sd, byte[] data, boolean retry) throws TransactionException{
		
		// Uploads through a direct multipart HTTP POST; the AIS client request object is used only
		// to build the JSON part. The retry flag allows one re-login on HTTP 401.
		log.debug("Attaching media object {} via AIS server", fileName); 		
		try {
			
			LoginEnvironment loginEnvironment = sd.getAisLoginEnvironment();
			
        	// A null login here is also what the 401 path below sets, so the retried call logs in
        	// afresh.
        	if(loginEnvironment == null){
        		loginEnvironment = new LoginEnvironment(sd.getEnvironmentDefinition().getAisUrl(),sd.getUsername(),sd.getPassword(), sd.getApplication());
        		sd.setAisLoginEnvironment(loginEnvironment);
        		sd.setAisToken(loginEnvironment.getLoginResponse().getUserInfo().getToken());
        	}
        	
        	if(DataUtility.isNullOrEmpty(formName)){
        		formName="Unknown";
        	}
        	
        	if(DataUtility.isNullOrEmpty(formVersion)){
        		formVersion="Unknown";
        	}
    		
    		MediaObjectUploadRequest request = new MediaObjectUploadRequest(loginEnvironment);
    		log.debug("Create file attachment - name: '{}' folder: '{}' sequence: {}", fileName, fileName, sequenceNo);
    	    // The file name is passed as both the name and the second constructor argument.
    	    FileAttachment file = new FileAttachment(fileName, fileName, sequenceNo);
    	    file.setItemName(itemName);
    	    request.setMoStructure(objectName);
    	    request.setMoKey(new ArrayList<String>(Arrays.asList(key.split("\\|"))));
    	    request.setFile(file);
    	    request.setFormName(formName);
    	    request.setVersion(formVersion);
    	    
    	    // Pairs Jackson annotations with JAXB annotations as the secondary introspector, so
    	    // client classes annotated either way serialize; nulls are omitted and output is
    	    // indented. The same mapper later reads the response.
    	    ObjectMapper objectMapper = new ObjectMapper();
			AnnotationIntrospector jacksonIntrospector = new JacksonAnnotationIntrospector();
			AnnotationIntrospector jaxbIntrospector = new JaxbAnnotationIntrospector(TypeFactory.defaultInstance());
			AnnotationIntrospector pair = AnnotationIntrospector.pair(jacksonIntrospector, jaxbIntrospector);
			objectMapper.setAnnotationIntrospector(pair);
			objectMapper.configure(SerializationFeature.INDENT_OUTPUT, true);
			objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        	String moAdd =  objectMapper.writeValueAsString(request);
    		
    		// The multipart body has two parts: "file", holding the raw bytes declared as
    		// image/png under the given file name, and "moAdd", holding the JSON request.
    		HttpEntity payload = MultipartEntityBuilder.create()
		            .addPart("file", new ByteArrayBody(data, ContentType.create("image/png"), fileName))
		            .addTextBody("moAdd", moAdd, ContentType.APPLICATION_JSON)
		            .setCharset(Charset.forName("UTF-8"))
		            .build();

    	    // The v1 URL is the default and is swapped for the v2 path for any other protocol
    	    // version; for base URL X the v2 result is X/jderest/v2/file/upload.
    	    String url = String.format(Locale.US, AIS_UPLOAD_URL, sd.getEnvironmentDefinition().getAisUrl());
    	    if(AISProtocolVersion.v1 != sd.getEnvironmentDefinition().getAisProtocolVersion()){
    	    	url = String.format(Locale.US, AIS_V2_UPLOAD_URL, sd.getEnvironmentDefinition().getAisUrl());
    	    }
    	    HttpPost post = new HttpPost(url);
	        post.setEntity(payload);
	        post.setHeader("Accept", ContentType.APPLICATION_JSON.toString());

	        // A new HTTP client is built per upload; try-with-resources closes the response.
	        try (CloseableHttpResponse postResponse = HttpClientBuilder.create().build().execute(post)){
            	
            	switch(postResponse.getStatusLine().getStatusCode()){
            	// 200 and 201 are both accepted as success, and the JSON body is mapped to
            	// MediaObjectUploadResponse.
            	case HttpStatus.SC_OK:
            	case HttpStatus.SC_CREATED:
            		String responseJson = IOUtils.toString(IOUtils.toBufferedInputStream(postResponse.getEntity().getContent()), "UTF8");
                    
            		MediaObjectUploadResponse uploadMediaObject = objectMapper.readValue(responseJson, MediaObjectUploadResponse.class);

                    // A sequence of 0 in a 2xx response is treated as a failed upload.
                    if(uploadMediaObject.getSequence() != 0){
                    	return uploadMediaObject;
                    }
                    
                    throw new TransactionException(sd.getOrigin(), MessageType.GENERAL_ERROR, "AIS file upload failed");
            	case HttpStatus.SC_UNAUTHORIZED:
            		// On 401 with retry set, the cached login is dropped and the method calls
            		// itself with retry false, so at most one re-login happens; a second 401
            		// breaks out to the error below.
            		if(retry){
            			sd.setAisLoginEnvironment(null);
            			return putAISFile(objectName, key, sequenceNo, itemName, fileName, formName, formVersion, sd, data, false);
            		}
            		break;
            	}
            	log.error("Unable to upload AIS file");
            	// Other statuses, and a repeated 401, fail with the HTTP reason phrase as the
            	// message.
            	throw new TransactionException(sd.getOrigin(), MessageType.GENERAL_ERROR, postResponse.getStatusLine().getReasonPhrase());
	        } catch (IOException ioe) {
    	    	log.error("Unable to parse AIS upload response", ioe);
    	    	throw new TransactionException(sd.getOrigin(), MessageType.GENERAL_ERROR, ioe.getLocalizedMessage(), ioe.getLocalizedMessage(), ioe);
    	    }
		} catch (Exception ex) {
    		log.error("Unable to upload AIS file", ex);
    		throw new TransactionException(sd.getOrigin(), MessageType.GENERAL_ERROR, ex.getLocalizedMessage(), ex.getLocalizedMessage(), ex);
    	}
	}

	@Override
	public void putVFSFile(String path, String username, String password, byte[] data) throws TransactionException{
		// Same lifecycle as getVFSFile: a per-call manager closed in finally, optional
		// credentials, path resolved with the default options.
		StandardFileSystemManager fsManager = new StandardFileSystemManager();
		try {
			fsManager.init();
	    	
	    	FileSystemOptions opts = createDefaultOptions();
	    	if(!DataUtility.isNullOrEmpty(username) && !DataUtility.isNullOrEmpty(password)){
	    		DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(opts, getUserAuthenticator(username, password));
	    	}
			
	        FileObject file = fsManager.resolveFile( path, opts);  
	        // Opening the content's output stream writes to the resolved file; closing it through
	        // try-with-resources finishes the write before the manager is closed.
	        try (OutputStream os = file.getContent().getOutputStream()){
	        	IOUtils.write(data, os);
	        } catch(IOException fe){
	        	throw new TransactionException("", MessageType.GENERAL_ERROR, fe.getLocalizedMessage(), 
    					String.format(Locale.US, "Unable to upload file to %s", path), fe);
	        }
		} catch (IOException ioe) {
			throw new TransactionException("", MessageType.GENERAL_ERROR, ioe.getLocalizedMessage(), 
					String.format(Locale.US, "Unable to upload file to %s", path), ioe);
		} finally {
			fsManager.close();
		}
		
	}
	
	@Override
	public byte[] getFTPFile(String ftpUsername, String mediaPassword,
			String path, int port, String fileName, boolean isSFTP) throws TransactionException{

		String mediaUsername =ftpUsername.replace("\\", "/");
		String filePath = path;
		
		String[] decomposedPath = getDecomposedPath(filePath);
		
		// Only a path made of nothing but separators, such as "\\", splits to an empty array; an
		// empty path yields one empty element and passes this check.
		if(decomposedPath.length == 0){
			log.debug("Decomposed path for file path {} is empty", filePath);
			throw new TransactionException("", MessageType.GENERAL_ERROR, "FTP file path invalid");
		}

		// Element 0 is the host; the rest plus fileName form the absolute path. For path
		// "host\dir\sub" and fileName "a.txt" this gives "/dir/sub/a.txt".
		StringBuilder fullPath = new StringBuilder();
		for(int i=1; i < decomposedPath.length; i++){
			fullPath.append("/");
			fullPath.append(decomposedPath[i]);
		}
		fullPath.append("/");
		fullPath.append(fileName);
		
		log.debug("Retrieving file {} from FTP server", fullPath.toString());
		
    	// Ports below 1 mean "use the default": 22 for SFTP, 21 for FTP.
    	if(port < 1){
    		port = isSFTP?22:21;
    	}
    	
		String ftpPath = String.format(Locale.US, "%s://%s:%d%s",isSFTP?"sftp":"ftp",decomposedPath[0],port,fullPath);
		return getVFSFile(ftpPath, mediaUsername, mediaPassword);
	}
	
	@Override
    public void putFTPFile(String ftpUsername, String mediaPassword, String path, int port, String fileName, byte[] data,  boolean isSFTP) throws TransactionException{
		// Same path, user and port handling as getFTPFile, ending in a write instead of a read.
		String mediaUsername =ftpUsername.replace("\\", "/");
		String filePath = path;
		
		
		String[] decomposedPath = getDecomposedPath(filePath);
		
		if(decomposedPath.length == 0){
			log.debug("Decomposed path for file path {} is empty", filePath);
			throw new TransactionException("", MessageType.GENERAL_ERROR, "FTP file path invalid");
		}

		StringBuilder fullPath = new StringBuilder();
		for(int i=1; i < decomposedPath.length; i++){
			fullPath.append("/");
			fullPath.append(decomposedPath[i]);
		}
		fullPath.append("/");
		fullPath.append(fileName);
		
		log.debug("Retrieving file {}  from FTP server", fullPath.toString());
		if(port < 1){
    		port = isSFTP?22:21;
    	}
		
		String ftpPath = String.format(Locale.US, "%s://%s:%d%s",isSFTP?"sftp":"ftp",decomposedPath[0],port,fullPath);
				
		putVFSFile(ftpPath, mediaUsername, mediaPassword, data);
	}

	@Override
	public byte[] getSMBFile(String fileName) throws TransactionException{
		// SMB access is only attempted when the JVM runs on Windows, where the share is reached as
		// a file URL; any other OS gets an error.
		if(SystemUtils.IS_OS_WINDOWS){
			
			
			// fileName here is the full UNC path including the file, so nothing is appended after
			// the decomposed parts.
			String[] decomposedPath = getDecomposedPath(fileName);
			
			if(decomposedPath.length == 0){
				log.error("Decomposed path for file {} is empty", fileName);
				throw new TransactionException("", MessageType.GENERAL_ERROR, "SMB file path invalid");
			}

			StringBuilder fullPath = new StringBuilder();
			for(int i=1; i < decomposedPath.length; i++){
				fullPath.append("/");
				fullPath.append(decomposedPath[i]);
			}
			
			String smbPath = String.format(Locale.US, "file:////%s%s",decomposedPath[0].trim(),fullPath);
			return getVFSFile(smbPath);
		}
		
		log.error("Unable to retrieve media objects as SMB access method is only supported on Windows host");
		throw new TransactionException("", MessageType.GENERAL_ERROR, "SMB media access only supported on Windows host");
	}

	@Override
	public byte[] getVFSFile(String path) throws TransactionException {
		// Null credentials make getVFSFile skip the authenticator.
		return getVFSFile(path, null, null);
	}
	
	@Override
	public byte[] getSMBFile(String path, String fileName) throws TransactionException{
		if(SystemUtils.IS_OS_WINDOWS){
			String filePath = path;
			
			String[] decomposedPath = getDecomposedPath(filePath);
			
			if(decomposedPath.length == 0){
				log.debug("Decomposed path for file path {} is empty", filePath);
				throw new TransactionException("", MessageType.GENERAL_ERROR, "SMB file path invalid");
			}

			StringBuilder fullPath = new StringBuilder();
			for(int i=1; i < decomposedPath.length; i++){
				fullPath.append("/");
				fullPath.append(decomposedPath[i]);
			}
			
			fullPath.append("/");
			fullPath.append(fileName);
			
			String smbPath = String.format(Locale.US, "file:////%s%s",decomposedPath[0].trim(),fullPath);
			return getVFSFile(smbPath);
		}
		
		log.error("Unable to retrieve media objects as SMB access method is only supported on Windows host");
		throw new TransactionException("", MessageType.GENERAL_ERROR, "SMB media access only supported on Windows host");
	}
	
	@Override
	public void putSMBFile(String fileName, byte[] data) throws TransactionException{
		if(SystemUtils.IS_OS_WINDOWS){
			String filePath =fileName.replace("\\", "/");
			filePath = filePath.replace("smb://", "");
			filePath = filePath.replace("//" , "");
			
			
			String[] decomposedPath = filePath.split("/");
			
			if(decomposedPath.length == 0){
				log.error("Decomposed path for file {} is empty", fileName);
				throw new TransactionException("", MessageType.GENERAL_ERROR, "SMB file path invalid");
			}

			StringBuilder fullPath = new StringBuilder();
			for(int i=1; i < decomposedPath.length; i++){
				fullPath.append("/");
				fullPath.append(decomposedPath[i]);
			}
			
			String smbPath = String.format(Locale.US, "file:////%s%s",decomposedPath[0].trim(),fullPath);
			putVFSFile(smbPath, data);
		} else {
			log.error("Unable to retrieve media objects as SMB access method is only supported on Windows host");
			throw new TransactionException("", MessageType.GENERAL_ERROR, "SMB media access only supported on Windows host");
		}
	}

	@Override
	public void putVFSFile(String path, byte[] data) throws TransactionException {
		// Null credentials make putVFSFile skip the authenticator.
		putVFSFile(path, null, null, data);	
	}
	
	@Override
	public void putSMBFile(String path, String fileName, byte[] data) throws TransactionException{
		if(SystemUtils.IS_OS_WINDOWS){
			String filePath = path;
			String[] decomposedPath = getDecomposedPath(filePath);
			
			if(decomposedPath.length == 0){
				log.debug("Decomposed path for file path {} is empty", filePath);
				throw new TransactionException("", MessageType.GENERAL_ERROR, "SMB file path invalid");
			}

			StringBuilder fullPath = new StringBuilder();
			for(int i=1; i < decomposedPath.length; i++){
				fullPath.append("/");
				fullPath.append(decomposedPath[i]);
			}
			fullPath.append("/");
			fullPath.append(fileName);
			
			String smbPath = String.format(Locale.US, "smb://%s%s",decomposedPath[0].trim(),fullPath);
			putSMBFile(smbPath, data);
		} else {
			log.error("Unable to retrieve media objects as SMB access method is only supported on Windows host");
			throw new TransactionException("", MessageType.GENERAL_ERROR, "SMB media access only supported on Windows host");
		}
	}
	
	/**
	 * "DOMAIN/user" yields domain "DOMAIN" and user "user"; a name without a slash yields an empty
	 * domain. Components after the second are ignored.
	 */
	private UserAuthenticator getUserAuthenticator(String username, String password){
		String[] usernameComponents = username.split("/");
		String domain = usernameComponents.length > 1?usernameComponents[0]:"";
		String user = usernameComponents.length > 1?usernameComponents[1]:usernameComponents[0];
		
		return new StaticUserAuthenticator(domain,user,password);
	}
	
	/**
	 * Options shared by all VFS calls. SFTP requires a known host key and has a 20000 ms (20 s)
	 * session timeout. Neither SFTP nor FTP treats paths as relative to the user's home directory.
	 * FTP uses passive mode.
	 */
	private static FileSystemOptions createDefaultOptions() throws FileSystemException{
		FileSystemOptions options = new FileSystemOptions();
		
		SftpFileSystemConfigBuilder.getInstance().setStrictHostKeyChecking(options, "yes");
		SftpFileSystemConfigBuilder.getInstance().setUserDirIsRoot(options, false);
		FtpFileSystemConfigBuilder.getInstance().setUserDirIsRoot(options, false);
		SftpFileSystemConfigBuilder.getInstance().setSessionTimeoutMillis(options, 20000);
		FtpFileSystemConfigBuilder.getInstance().setPassiveMode(options, true);
		
		return options;
	}
	

	/**
	 * Takes the DOS or UNC path and converts it into something virtual file system can understand.
	 * The first path element is expected to be the server IP or FQDN.
	 * @param path The original file path.
	 * @return The decomposed path with each path element as a element in the returned array.
	 */
	public static String[] getDecomposedPath(String path){
		// Every "//" is removed, including repeated separators inside the path, so "a//b"
		// collapses to "ab". The leading "\\" of a UNC path is removed the same way, leaving the
		// server as element 0.
		String filePath =path.replace("\\", "/");
		filePath = filePath.replace("//" , "");
		
		
		return filePath.split("/");
	}
}
