package com.brivoza.base.logging;

import com.brivoza.base.logging.log4j.ConsoleHandler;
import com.brivoza.base.logging.log4j.FileHandler;
import com.brivoza.base.logging.log4j.JdeLogger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the E1 loggers, one per name. Every logger passes its messages to one shared parent whose
 * handler writes to the file named by the system property {@code jdelog.file}, or else to the console,
 * at the level of the system property {@code jdelog.level} (DEBUG, INFO, WARN, ERROR or FATAL; WARN when not set).
 */
public final class JdeLog {

    public static final String LEVEL_PROPERTY = "jdelog.level";
    public static final String FILE_PROPERTY = "jdelog.file";

    private static final Map<String, JdeLogger> LOGGERS = new ConcurrentHashMap<>();
    private static JdeLogger root;

    private JdeLog() {
    }

    public static E1Logger getE1Logger(final String name) {
        return LOGGERS.computeIfAbsent(name, JdeLog::newLogger);
    }

    public static E1Logger getE1Logger(final Class<?> c) {
        return getE1Logger(c.getName());
    }

    private static JdeLogger newLogger(final String name) {
        JdeLogger parent = root();
        JdeLogger logger = new JdeLogger(name) { };
        logger.setLevel(level());
        logger.setParent(parent);
        return logger;
    }

    private static LogLevel level() {
        String value = System.getProperty(LEVEL_PROPERTY, "WARN").trim().toUpperCase();
        try {
            return LogLevel.valueOf(value);
        } catch (IllegalArgumentException e) {
            System.err.println("JdeLog: unknown " + LEVEL_PROPERTY + " " + value + ", using WARN");
            return LogLevel.WARN;
        }
    }

    private static synchronized JdeLogger root() {
        if (root == null) {
            LogLevel level = level();
            JdeLogger logger = new JdeLogger("E1") { };
            logger.setUseParentHandlers(false);
            logger.setLevel(level);
            LogOutputHandler handler = null;
            String file = System.getProperty(FILE_PROPERTY);
            if (file != null && !file.trim().isEmpty()) {
                try {
                    handler = new FileHandler("file", file.trim(), true);
                } catch (IOException e) {
                    System.err.println("JdeLog: cannot open log file " + file + ", logging to the console: " + e);
                }
            }
            if (handler == null) {
                handler = new ConsoleHandler("console");
            }
            logger.addLogOutputHandler(handler, level);
            root = logger;
        }
        return root;
    }
}
