package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogOutputHandler;

import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
 * Writes the E1 log to the console (standard error) in the DefaultFormat.
 */
public class ConsoleHandler extends StreamHandler implements LogOutputHandler {

    private final String name;

    public ConsoleHandler(final String name) {
        super(System.err, new DefaultFormat());
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public synchronized void publish(final LogRecord record) {
        super.publish(record);
        flush();
    }

    /** Flushes; the console itself stays open. */
    public void closeHandler() {
        flush();
    }
}
