package com.welsara.cantara.base;

import com.oracle.e1.aisclient.mediaobject.MediaObjectListResponse;
import com.oracle.e1.aisclient.mediaobject.MediaObjectUploadResponse;
import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.SessionData;

public interface MediaServiceCaller {

    public byte[] getVFSFile(String host, String account, String path) throws TransactionException;

    public byte[] getVFSFile(String path) throws TransactionException;

    public byte[] getSMBFile(String path) throws TransactionException;

    public byte[] getSMBFile(String host, String path) throws TransactionException;

    public byte[] getFTPFile(String host, String account, String password, int port, String path, boolean defaultBinary) throws TransactionException;

    public byte[] getAISFile(String cookie, String user, int ssl, String host, String alltid, String stylesheet, SessionData sessionData, String etag) throws TransactionException;

    public MediaObjectListResponse getAISMediaObjects(String folder, String user, String host, String alltid, SessionData sessionData) throws TransactionException;

    public MediaObjectUploadResponse putAISFile(String cookie, String user, int ssl, String host, String fileName, String contentType, String fname, SessionData sessionData, byte[] content, boolean public_access) throws TransactionException;

    public void putSMBFile(final String host, final String path, final byte[] putBytes) throws TransactionException;

    public void putSMBFile(final String path, final byte[] putBytes) throws TransactionException;

    public void putFTPFile(final String host, final String directory, final String username, final int port, final String password, final byte[] putBytes, final boolean defaultBinary) throws TransactionException;

    public void putVFSFile(final String host, final String directory, final String username, final byte[] putBytes) throws TransactionException;

    public void putVFSFile(final String fullPath, final byte[] putBytes) throws TransactionException;

}
