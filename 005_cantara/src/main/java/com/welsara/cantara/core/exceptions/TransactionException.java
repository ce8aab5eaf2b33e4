/*
 * Checked exception recording where a failed transaction arose (origin), a MessageType
 * classification and an error message kept apart from the Throwable message. The shorter
 * constructors chain to the four-argument one: given only an error message, it doubles as the
 * Throwable message, and given only a type, both come from the type's description.
 */
package com.welsara.cantara.core.exceptions;

import com.welsara.cantara.core.MessageType;

public class TransactionException extends Exception {

	private static final long serialVersionUID = 1L;
	
	private String origin;
	private MessageType errorType;
    private String errorMessage;
    
    /**
     * Leaves origin, errorType and errorMessage null until the setters are called.
     */
    public TransactionException() {
    	super();
    }

    public TransactionException(String origin, MessageType errorType, String errorMessage, String message, Throwable cause) {
        super(message, cause);
        setOrigin(origin);
        setErrorType(errorType);
        setErrorMessage(errorMessage);
    }

    public TransactionException(String origin, MessageType errorType, String errorMessage, String message) {
        super(message);
        setOrigin(origin);
        setErrorType(errorType);
        setErrorMessage(errorMessage);
    }
    
    public TransactionException(String origin, MessageType errorType, String errorMessage) {
        this(origin, errorType, errorMessage, errorMessage);
    }

    public TransactionException(String origin, MessageType errorType) {
    	// errorType must be non-null, since its description is read before delegating.
    	this (origin, errorType, errorType.getDescription(), errorType.getDescription());
    }

	public MessageType getErrorType() {
		return errorType;
	}

	public final void setErrorType(MessageType errorType) {
		this.errorType = errorType;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getOrigin() {
		return origin;
	}

	public final void setOrigin(String origin) {
		this.origin = origin;
	}
	
	
}
