package com.brivoza.system.security;

/**
 * A request to the security server failed.
 */
public class SecurityServerException extends Exception {

    private static final long serialVersionUID = 1L;
}
