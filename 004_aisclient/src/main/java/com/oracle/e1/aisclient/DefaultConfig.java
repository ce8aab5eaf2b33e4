package com.oracle.e1.aisclient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The AIS server's defaultconfig answer: the capabilities the server offers.
 */
public class DefaultConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Capability> capabilityList = new ArrayList<Capability>();

    public void setCapabilityList(List<Capability> capabilityList) {
        this.capabilityList = capabilityList;
    }

    public List<Capability> getCapabilityList() {
        return capabilityList;
    }
}
