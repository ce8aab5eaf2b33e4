/*
 * Contract for a holder of one HTTP client and its shared context, where close releases both.
 */
package com.welsara.cantara.base.comms;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.protocol.HttpContext;

public interface CantaraConnectionPool {
    
    public HttpContext getContext();
    
    public void setContext(HttpContext context);
    
    public CloseableHttpClient getClient();

    public void close();
}
