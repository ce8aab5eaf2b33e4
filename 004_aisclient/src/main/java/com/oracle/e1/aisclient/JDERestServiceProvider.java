package com.oracle.e1.aisclient;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Sends requests to the AIS server's REST services at {ais}/jderest/v2/&lt;service&gt;.
 */
public class JDERestServiceProvider {

    /**
     * Sends the request as JSON to the named service and returns the answer's body.
     */
    public static String jdeRestServiceCall(LoginEnvironment loginEnvironment, AISRequest request, String httpMethod,
            String serviceName) throws JDERestServiceException, IOException {
        return send(loginEnvironment, httpMethod, serviceName, loginEnvironment.getObjectMapper().writeValueAsString(request));
    }

    public static String getServiceUrl(LoginEnvironment loginEnvironment, String serviceName) {
        return loginEnvironment.getAisServerUrl() + "/jderest/v2/" + serviceName;
    }

    static String send(LoginEnvironment loginEnvironment, String httpMethod, String serviceName, String body)
            throws JDERestServiceException, IOException {
        RequestBuilder builder = RequestBuilder.create(httpMethod).setUri(getServiceUrl(loginEnvironment, serviceName))
                .setHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
        if (body != null) {
            builder.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        }
        Logger.getLogger("AISClient").finest(httpMethod + " " + serviceName);
        try (CloseableHttpClient client = HttpClients.createDefault();
                CloseableHttpResponse response = client.execute(builder.build())) {
            HttpEntity entity = response.getEntity();
            String output = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
            int status = response.getStatusLine().getStatusCode();
            if (status / 100 != 2) {
                throw new JDERestServiceException(serviceName + " failed with HTTP status " + status + " " + output);
            }
            return output;
        }
    }
}
