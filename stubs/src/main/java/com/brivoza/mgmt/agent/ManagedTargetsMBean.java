package com.brivoza.mgmt.agent;

/** The operations of the agent stand-in's {@link ManagedTargets} MBean. */
public interface ManagedTargetsMBean {

    void changeInstanceProperty(String instanceName, String property, String value) throws Exception;
}
