package com.oracle.e1.aisclient;

/**
 * Base of every request body sent to the AIS server. Built from a
 * LoginEnvironment, it carries the session token and device name, so the body
 * alone authenticates the call.
 */
public class AISRequest {
    private String token;
    private String deviceName;

    public AISRequest() {
    }

    public AISRequest(LoginEnvironment loginEnvironment) {
        this.token = loginEnvironment.getLoginResponse().getUserInfo().getToken();
        this.deviceName = loginEnvironment.getDeviceName();
    }

    public String getToken() {
        return token;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
