package com.brivoza.base.logging;

/**
 * The logger of the E1 code: messages carry a component number, a method name (or the text itself),
 * an optional message string and object, and an optional Throwable.
 */
public interface E1Logger {

    void debug(int componentNum, String methodName, Object messageObject, Throwable thrown);

    void debug(int componentNum, String methodName, String messageString, Object messageObject, Throwable thrown);

    void app(int componentNum, String methodName, Object messageObject, Throwable thrown);

    void app(int componentNum, String methodName, String messageString, Object messageObject, Throwable thrown);

    void warn(int componentNum, String methodName, Object messageObject, Throwable thrown);

    void warn(int componentNum, String methodName, String messageString, Object messageObject, Throwable thrown);

    void severe(int componentNum, String methodName, Object messageObject, Throwable thrown);

    void severe(int componentNum, String methodName, String messageString, Object messageObject, Throwable thrown);

    /** Logged whatever the level or the enabled state. */
    void mandatory(int componentNum, String methodName, String messageString, Object messageObject, Throwable thrown);

    /** True when a message at INFO would reach a handler. */
    boolean isApp();

    /** True when a message at DEBUG would reach a handler. */
    boolean isDebug();
}
