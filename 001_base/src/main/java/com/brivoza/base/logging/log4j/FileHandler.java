package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogOutputHandler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
 * Writes the E1 log to a file in the DefaultFormat.
 */
public class FileHandler extends StreamHandler implements LogOutputHandler {

    private final String name;

    public FileHandler(final String name, final String fileName, final boolean append) throws IOException {
        super(new FileOutputStream(fileName, append), new DefaultFormat());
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

    public void closeHandler() {
        close();
    }
}
