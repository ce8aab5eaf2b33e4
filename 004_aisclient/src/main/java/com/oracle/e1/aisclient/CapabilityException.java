package com.oracle.e1.aisclient;

/**
 * Thrown when a request needs a capability the AIS server does not offer.
 */
public class CapabilityException extends Exception {
    private static final long serialVersionUID = 1L;

    public CapabilityException(String message) {
        super(message);
    }
}
