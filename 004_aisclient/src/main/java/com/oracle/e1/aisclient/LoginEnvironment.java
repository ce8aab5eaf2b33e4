package com.oracle.e1.aisclient;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * A session on an AIS server. The constructor logs in (tokenrequest) and reads
 * the server's capabilities (defaultconfig); the token travels in every request
 * built from this environment.
 */
public class LoginEnvironment implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String aisServerUrl;
    private final String deviceName;
    private final ObjectMapper objectMapper = new ObjectMapper();
    private final LoginResponse loginResponse;
    private final DefaultConfig defaultConfig;

    public LoginEnvironment(String aisServerUrl, String username, String password, String deviceName)
            throws JDERestServiceException, IOException {
        this.aisServerUrl = aisServerUrl.endsWith("/") ? aisServerUrl.substring(0, aisServerUrl.length() - 1) : aisServerUrl;
        this.deviceName = deviceName;
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        HashMap<String, String> login = new HashMap<String, String>();
        login.put("username", username);
        login.put("password", password);
        login.put("deviceName", deviceName);
        String output = JDERestServiceProvider.send(this, "POST", "tokenrequest", objectMapper.writeValueAsString(login));
        loginResponse = objectMapper.readValue(output, LoginResponse.class);
        if (loginResponse.getUserInfo() == null || loginResponse.getUserInfo().getToken() == null) {
            throw new JDERestServiceException("Login failed, no token in the answer: " + output);
        }
        defaultConfig = objectMapper.readValue(JDERestServiceProvider.send(this, "GET", "defaultconfig", null), DefaultConfig.class);
        Logger.getLogger("AISClient").finest("Logged in to " + this.aisServerUrl + " as " + username);
    }

    public String getAisServerUrl() {
        return aisServerUrl;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    String getDeviceName() {
        return deviceName;
    }

    DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    /** The tokenrequest answer. */
    public static class LoginResponse implements Serializable {
        private static final long serialVersionUID = 1L;
        private UserInfo userInfo;

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    /** The user part of the tokenrequest answer, holding the session token. */
    public static class UserInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String token;

        public void setToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
