/*
 * Declares the file operations a provider supplies. These are reading and writing media objects
 * through an AIS host, listing media objects, fetching or storing files by URL under a
 * MediaAccessMethod, and reading a named media object queue. Every method reports failure by
 * throwing TransactionException.
 */
package com.welsara.cantara.core;

import com.oracle.e1.aisclient.mediaobject.MediaObjectListResponse;
import com.oracle.e1.aisclient.mediaobject.MediaObjectUploadResponse;
import com.welsara.cantara.core.environment.MediaAccessMethod;
import com.welsara.cantara.core.environment.MediaObjectQueue;
import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.QuerySession;
import com.welsara.cantara.core.session.SessionData;

public interface FileProvider {

	/**
	 * Takes a port and no password, while getAISMediaObjects takes a password and no port.
	 */
	byte[] getAISFile(String host, String username, int port, String mediaObjectName, String objectType, String mediaObjectKey, SessionData sessionData, String cantaraSid) throws TransactionException;

	MediaObjectListResponse getAISMediaObjects(String host, String username, String password, String mediaObjectName, SessionData sessionData) throws TransactionException;

	MediaObjectUploadResponse putAISFile(String host, String username, int port, String fileName, String mediaObjectName, String objectType, String mediaObjectKey, SessionData sessionData, byte[] bytes, boolean moveFile) throws TransactionException;

	/**
	 * The getFile overloads add, in turn, an access method, credentials, a file name and a port.
	 */
	public byte[] getFile(String url) throws TransactionException;

	public byte[] getFile(MediaAccessMethod accessMode, String url) throws TransactionException;

	public byte[] getFile(MediaAccessMethod accessMode, String url, String userId, String password) throws TransactionException;

	public byte[] getFile(MediaAccessMethod accessMode, String url, String fileName, String userId, String password) throws TransactionException;

	public byte[] getFile(MediaAccessMethod accessMode, String url, String fileName, int port, String userId, String password) throws TransactionException;

	/**
	 * Takes userId before port, whereas the longest getFile takes port before userId, so arguments
	 * copied between the two calls need reordering.
	 */
	public void putFile(MediaAccessMethod accessMode, String url, String fileName, String userId, int port, String password, byte[] bytes) throws TransactionException;

	public MediaObjectQueue getMediaObjectQueue(String queueName, SessionData sessionData, QuerySession querySession, String cantaraSid) throws TransactionException;
}
