package com.brivoza.system.security;

/**
 * The token the security server hands out at login and validates afterwards.
 */
public class SecurityToken {
}
