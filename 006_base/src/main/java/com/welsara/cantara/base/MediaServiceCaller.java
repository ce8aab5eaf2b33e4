/*
 * Declares one contract for moving whole file contents as byte arrays to and from several stores:
 * VFS paths, SMB locations, FTP or SFTP servers, and AIS media objects addressed by object name
 * and key. Reads return a byte array and writes take one. Every operation declares
 * TransactionException for failures. The AIS calls also take a form name, form version and
 * SessionData.
 */
package com.welsara.cantara.base;

import com.oracle.e1.aisclient.mediaobject.MediaObjectListResponse;
import com.oracle.e1.aisclient.mediaobject.MediaObjectUploadResponse;
import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.SessionData;

public interface MediaServiceCaller {

    /**
     * Credentials are passed on each call here, while the path-only overload takes none.
     */
    public byte[] getVFSFile(String path, String username, String password) throws TransactionException;

    public byte[] getVFSFile(String path) throws TransactionException;

    public byte[] getSMBFile(String fileName) throws TransactionException;

    public byte[] getSMBFile(String path, String fileName) throws TransactionException;

    /**
     * isSFTP chooses SFTP over plain FTP for the same credentials, path and port.
     */
    public byte[] getFTPFile(String ftpUsername, String mediaPassword, String path, int port, String fileName, boolean isSFTP) throws TransactionException;

    public byte[] getAISFile(String objectName, String key, int sequenceNo, String fileName, String formName, String formVersion, SessionData sessionData, String folder) throws TransactionException;

    public MediaObjectListResponse getAISMediaObjects(String objectName, String key, String formName, String formVersion, SessionData sessionData) throws TransactionException;

    /**
     * Unlike getAISFile, this takes an itemName alongside fileName, and no folder.
     */
    public MediaObjectUploadResponse putAISFile(String objectName, String key, int sequenceNo, String itemName, String fileName, String formName, String formVersion, SessionData sessionData, byte[] data, boolean retry) throws TransactionException;

    public void putSMBFile(final String path, final String fileName, final byte[] data) throws TransactionException;

    public void putSMBFile(final String fileName, final byte[] data) throws TransactionException;

    /**
     * Takes the same parameters as getFTPFile, with data inserted before isSFTP.
     */
    public void putFTPFile(final String ftpUsername, final String mediaPassword, final String path, final int port, final String fileName, final byte[] data, final boolean isSFTP) throws TransactionException;

    public void putVFSFile(final String path, final String username, final String password, final byte[] data) throws TransactionException;

    public void putVFSFile(final String path, final byte[] data) throws TransactionException;

}
