package com.oracle.e1.aisclient;

import java.io.Serializable;

/**
 * One entry of the capability list in the AIS server's defaultconfig answer.
 */
public class Capability implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
