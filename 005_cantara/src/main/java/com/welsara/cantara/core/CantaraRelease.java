/*
 * Pairs each release constant with its label, such as "4.3" for FOUR_DOT_THREE, which value() and
 * toString() both return.
 */
package com.welsara.cantara.core;

/**
 * The known Cantara release versions.
 */
public enum CantaraRelease {
    FOUR_DOT_ZERO("4.0"), FOUR_DOT_ONE("4.1"), FOUR_DOT_TWO("4.2"), FOUR_DOT_THREE("4.3"), FIVE_DOT_ZERO("5.0"), CURRENT("5.1");

    private final String value;

    CantaraRelease(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches labels case-insensitively in declaration order; an unknown label such as "6.0", or
     * null, throws IllegalArgumentException carrying it.
     */
    public static CantaraRelease fromValue(String v) {
        for (CantaraRelease c : CantaraRelease.values()) {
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
