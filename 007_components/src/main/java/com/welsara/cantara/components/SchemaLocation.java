/*
 * Maps each schema constant to the URL of its schema file, and JSON writes and reads that URL
 * rather than the constant name.
 */
package com.welsara.cantara.components;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Cantara schema locations.
 */
public enum SchemaLocation {

    ACTIVATION("http://schema.vendor.example/cantara/cantara-activation-4.3.xsd"),
    CLIENT("http://schema.vendor.example/cantara/cantara-client-4.3.xsd"),
    COMPONENTS("http://schema.vendor.example/cantara/cantara-components-4.3.xsd"),
    /**
     * Shares its URL with CLIENT, so fromValue on that URL returns CLIENT because CLIENT is
     * declared first.
     */
    CONSOLE("http://schema.vendor.example/cantara/cantara-client-4.3.xsd"),
    ENVIRONMENT("http://schema.vendor.example/cantara/cantara-environment-4.3.xsd"),
    LICENSE("http://schema.vendor.example/cantara/cantara-license-4.3.xsd"),
    PLAN("http://schema.vendor.example/cantara/cantara-plan-4.3.xsd"),
    SECURITY("http://schema.vendor.example/cantara/cantara-security-4.3.xsd"),
    SERVER("http://schema.vendor.example/cantara/cantara-server-4.3.xsd");

    private final String value;

    SchemaLocation(String v) {
        value = v;
    }

    @JsonValue
    public String value() {
        return value;
    }

    @JsonCreator
    public static SchemaLocation fromValue(String v) {
        // Scans the constants in declaration order and matches the URL ignoring case, so the first
        // match wins.
        for (SchemaLocation c : SchemaLocation.values()) {
            if (c.value.equalsIgnoreCase(v)) {
                return c;
            }
        }
        // A null or unmatched string ends up here, since equalsIgnoreCase returns false for null.
        throw new IllegalArgumentException(v);
    }

    @Override
    public String toString() {
        return value;
    }

}
