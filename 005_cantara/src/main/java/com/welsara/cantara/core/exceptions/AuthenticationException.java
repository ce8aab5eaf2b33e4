/*
 * Checked exception that carries an AuthenticationErrorType alongside the usual message and cause;
 * the constructors without an explicit message use the error type's description as the message.
 */
package com.welsara.cantara.core.exceptions;

public class AuthenticationException extends Exception {
	
	private static final long serialVersionUID = 1L;

    private final AuthenticationErrorType errorType;

    public AuthenticationException(AuthenticationErrorType errorType) {
        // A null errorType throws NullPointerException here, before the field is assigned.
        super(errorType.getDescription());
        this.errorType = errorType;
    }

    public AuthenticationException(AuthenticationErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public AuthenticationException(AuthenticationErrorType errorType, Throwable cause) {
        super(errorType.getDescription(), cause);
        this.errorType = errorType;
    }

    public AuthenticationException(AuthenticationErrorType errorType, String message, Throwable cause) {
        super(message, cause);
        this.errorType = errorType;
    }

    public AuthenticationErrorType getErrorType() {
        return errorType;
    }

}
