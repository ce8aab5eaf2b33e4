package com.brivoza.base.util;

/**
 * String helpers of the base part.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true for "true", "yes", "y", "on" and "1" (case and surrounding blanks ignored), false for anything else
     */
    public static boolean stringToBoolean(final String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("y")
                || v.equalsIgnoreCase("on") || v.equals("1");
    }
}
