package com.brivoza.base.util;

/**
 * Small static helpers of the security part.
 */
public final class Statics {

    private Statics() {
    }

    /** @return true when the string is null, empty or only blanks */
    public static boolean isNullOrBlank(final String value) {
        return value == null || value.trim().isEmpty();
    }
}
