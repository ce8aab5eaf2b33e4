package com.brivoza.system.security;

/**
 * The answer of the security server to a request.
 */
public class SecurityServerResponse {
}
