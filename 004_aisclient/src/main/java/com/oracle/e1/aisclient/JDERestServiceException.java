package com.oracle.e1.aisclient;

/**
 * Thrown when the AIS server refuses a call or answers with an error.
 */
public class JDERestServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public JDERestServiceException(String message) {
        super(message);
    }
}
