package com.oracle.e1.aisclient;

/**
 * Tells whether the AIS server offers a capability, from the capability list
 * its defaultconfig gave at login.
 */
public class AISClientCapability {

    public static boolean isCapabilityAvailable(LoginEnvironment loginEnvironment, String capability) {
        for (Capability available : loginEnvironment.getDefaultConfig().getCapabilityList()) {
            if (capability.equals(available.getName())) {
                return true;
            }
        }
        return false;
    }
}
