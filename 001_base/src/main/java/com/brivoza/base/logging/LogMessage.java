package com.brivoza.base.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * One message of the E1 logging: a log record that keeps its method name, message string and object,
 * and the context (user) it was logged in.
 */
public class LogMessage extends LogRecord {

    private final String methodName;
    private final String messageString;
    private final Object messageObject;
    private String contextName;

    public LogMessage(final int componentNum, final String methodName, final Object messageObject,
                      final Throwable thrown, final String loggerName) {
        this(componentNum, methodName, null, messageObject, thrown, loggerName);
    }

    public LogMessage(final int componentNum, final String methodName, final String messageString,
                      final Object messageObject, final Throwable thrown, final String loggerName) {
        super(Level.INFO, null);
        this.methodName = methodName;
        this.messageString = messageString;
        this.messageObject = messageObject;
        setThrown(thrown);
        setLoggerName(loggerName);
    }

    public String getContextName() {
        return contextName;
    }

    public void setContextName(final String contextName) {
        this.contextName = contextName;
    }

    /** @return the method name (or text), the message string and the message object, blank-separated */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Object part : new Object[] {methodName, messageString, messageObject}) {
            if (part != null) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
