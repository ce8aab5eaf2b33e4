package com.welsara.cantara.core.exceptions;

/**
 * A component (a tracer, a provider, an extension) could not be set up.
 */
public class InitialisationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InitialisationException(String message) {
		super(message);
	}

	public InitialisationException(String message, Throwable cause) {
		super(message, cause);
	}
}
