package com.brivoza.base.logging;

/**
 * The five levels of the E1 logging, with their int values (those of the matching java.util.logging levels).
 */
public enum LogLevel {
    DEBUG(500),
    INFO(800),
    WARN(900),
    ERROR(1000),
    FATAL(1100);

    private final int value;

    LogLevel(final int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
