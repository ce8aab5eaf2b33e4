package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogLevel;

import java.util.logging.Level;

/**
 * Converts between the E1 log levels and the java.util.logging levels, and gives the component number of a logger.
 */
public final class LogUtils {

    /** java.util.logging has no level above SEVERE; FATAL is one of its own. */
    private static final Level FATAL = new Level("FATAL", LogLevel.FATAL.intValue()) {
        private static final long serialVersionUID = 1L;
    };

    /** logger name prefixes and the component numbers of their messages */
    private static final String[][] COMPONENTS = {
        {"com.brivoza.system.security", "5"},
        {"com.brivoza.base.util", "22"},
    };

    private LogUtils() {
    }

    public static Level getLevel(final LogLevel level) {
        switch (level) {
        case DEBUG:
            return Level.FINE;
        case INFO:
            return Level.INFO;
        case WARN:
            return Level.WARNING;
        case ERROR:
            return Level.SEVERE;
        default:
            return FATAL;
        }
    }

    /** @return the E1 level of this int value, null when there is none */
    public static LogLevel getLogLevel(final int value) {
        for (LogLevel level : LogLevel.values()) {
            if (level.intValue() == value) {
                return level;
            }
        }
        return null;
    }

    /** @return the E1 level of this java.util.logging level, null when there is none */
    public static LogLevel getLogLevel(final Level level) {
        return getLogLevel(level.intValue());
    }

    /** @return the component number of the messages of this logger, 0 when its name has none */
    public static int getComponentNum(final String loggerName) {
        for (String[] component : COMPONENTS) {
            if (loggerName != null && loggerName.startsWith(component[0])) {
                return Integer.parseInt(component[1]);
            }
        }
        return 0;
    }
}
