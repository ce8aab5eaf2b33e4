/*
 * Names the versioned service kinds, each carrying a lowercase string that toString returns and
 * fromValue maps back to its constant.
 */
package com.welsara.cantara.core;

/**
 *
 * VersionedServices definition.
 *
 */
public enum VersionedServices {

    FUNCTION("function"),
    REPORT("report"),
    QUERY("query"),
    EXTENSION("extension"),
    MAIL("mail"),
    MEDIA("media"),
    ROUTE("route"),
    SERVER("server");

    private final String value;

    VersionedServices(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does a linear, case-insensitive scan, so "Report" gives REPORT. A null or unknown string
     * throws IllegalArgumentException with that string as the message. Use this method rather than
     * valueOf, which would reject the lowercase toString output.
     */
    public static VersionedServices fromValue(String v) {
        for (VersionedServices c: VersionedServices.values()) {
            if (c.value.equalsIgnoreCase(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
