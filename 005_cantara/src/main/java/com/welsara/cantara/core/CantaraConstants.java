package com.welsara.cantara.core;

/**
 * Static constants for use in the Cantara application.
 *
 */
public final class CantaraConstants {

	/**
	 * When true, signals to the service that the server is operating in a Cloud deployed environment.
	 */
    public static final boolean CLOUD = false;
}
