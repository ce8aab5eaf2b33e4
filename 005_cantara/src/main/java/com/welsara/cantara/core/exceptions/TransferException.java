/*
 * Checked exception pairing a MessageType with an error message kept apart from the Throwable
 * message, without the origin the transaction variant records. The shorter constructors chain
 * downward and reuse the error message, or the type's description, as the Throwable message.
 */
package com.welsara.cantara.core.exceptions;

import com.welsara.cantara.core.MessageType;

public class TransferException extends Exception {

	private static final long serialVersionUID = 1L;

	private MessageType errorType;
    private String errorMessage;
    
    public TransferException() {
    	super();
    }

    public TransferException(MessageType errorType, String errorMessage, String message, Throwable cause) {
        super(message, cause);
        setErrorType(errorType);
        setErrorMessage(errorMessage);
    }

    public TransferException(MessageType errorType, String errorMessage, String message) {
        super(message);
        setErrorType(errorType);
        setErrorMessage(errorMessage);
    }
    
    public TransferException(MessageType errorType, String errorMessage) {
        this(errorType, errorMessage, errorMessage);
    }

    public TransferException(MessageType errorType) {
    	// A null type throws NullPointerException while the delegated arguments are built.
    	this (errorType, errorType.getDescription(), errorType.getDescription());
    }

	public MessageType getErrorType() {
		return errorType;
	}

	/**
	 * Being final, it cannot be overridden, so the constructors' calls always run this body.
	 */
	public final void setErrorType(MessageType errorType) {
		this.errorType = errorType;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	
}
