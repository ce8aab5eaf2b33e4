package com.brivoza.system.kernel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP(S) connections of the E1 code.
 */
public final class E1ConnectionFactory {

    private E1ConnectionFactory() {
    }

    public static HttpURLConnection createHTTPConnectionInstance(final URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
