package com.brivoza.base.logging;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

/**
 * Filter of a handler: with a user id it passes only the messages logged in that user's context,
 * without one (null) it passes every message.
 */
public class ComponentFilter implements Filter {

    private final String userId;

    public ComponentFilter(final String userId) {
        this.userId = userId;
    }

    /** @return the user this filter passes messages for, null when it is not user-specific */
    public String getUserId() {
        return userId;
    }

    @Override
    public boolean isLoggable(final LogRecord record) {
        return userId == null
                || (record instanceof LogMessage && userId.equals(((LogMessage) record).getContextName()));
    }
}
