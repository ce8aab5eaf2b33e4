package com.brivoza.mgmt.agent;

/** STAND-IN: the operations of the agent's {@code jde:targetType=ManagedTargets} MBean that the targets call. */
public interface ManagedTargetsMBean {
    void changeInstanceProperty(String instanceName, String propertyName, String value) throws Exception;
}
