/*
 * Gives each password check failure a numeric code and a message, and maps a code back to its
 * constant through a static map that is filled once when the enum class initializes.
 */
package com.welsara.cantara.core;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum PasswordPolicyErrorType {
    EMPTY_ERROR(10, "Password empty"),
    EXPIRY_ERROR(20, "Password expired"),
    MIN_LENGTH_ERROR(30, "Password does not meet minimum length requirement"),
    HISTORY_COUNT_ERROR(40, "Password does not meet history count requirement"),
    UPPERCASE_ERROR(50, "Password must contain at least one uppercase character"),
    LOWERCASE_ERROR(60, "Password must contain at least one lowercase character"),
    NUMERIC_ERROR(70, "Password must contain at least one numeric character"),
    SPECIAL_CHARACTER_ERROR(80, "Password must contain at least one special character"),
    USER_ACCOUNT_CHARACTERS_ERROR(90, "Password must not contain the user account name"),
    USER_NAME_CHARACTERS_ERROR(100, "Password must not contain more than 2 consecutive " +
            "characters from user name");

    private final int type;
    private final String description;
    /**
     * Filled in the static block rather than in the constructor, because enum constructors run
     * before this static field is assigned.
     */
    private static final Map<Integer, PasswordPolicyErrorType> lookup = new HashMap<>();

    static {
        // Codes must stay unique: a repeated code would overwrite the earlier constant in the map.
        EnumSet.allOf(PasswordPolicyErrorType.class).stream().forEach(m-> lookup.put(m.getType(), m));
    }

    private PasswordPolicyErrorType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public int getType() {
        return this.type;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Looks a constant up by its code: get(30) gives MIN_LENGTH_ERROR, and an unknown code such as
     * 35 gives null.
     */
    public static PasswordPolicyErrorType get(int type) {
        return lookup.get(type);
    }
}
