package com.brivoza.mgmt.targets.entserver.utils.iseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * CL commands on an IBM i through jt400. No IBM i host can be had: on 127.0.0.1 nothing answers, and the
 * run ends in the error the class logs. The rule that decides which failed commands are errors needs no host.
 */
class ProcessIseriesCommandsTest {

    @Test
    void withoutAHostTheRunEndsInTheLoggedError() throws Exception {
        List<LogRecord> records = new ArrayList<LogRecord>();
        Logger logger = Logger.getLogger("com.brivoza.mgmt.entserver.SpawnChildProcess");
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        logger.addHandler(handler);
        try {
            ProcessIseriesCommands process = new ProcessIseriesCommands(new String[] { "127.0.0.1", "JDE", "JDE" }, "CRTLIB LIB(E1TEST)", null, 1000L);
            assertThrows(IOException.class, process::spawnChildProcess);
            process.cleanUp();
        } finally {
            logger.removeHandler(handler);
        }
        assertEquals(Level.SEVERE, records.get(0).getLevel());
        assertEquals("IOException on execute command: CRTLIB LIB(E1TEST) for user: JDE on machine: 127.0.0.1", records.get(0).getMessage());
    }

    @Test
    void aFailedCommandIsAnErrorUnlessItsOwnMessagesSayOtherwise() throws Exception {
        String[] host = new String[] { "127.0.0.1", "JDE", "JDE" };
        // CRTLIB has no list of error messages: any failure is an error
        assertThrows(Exception.class, () -> new ProcessIseriesCommands(host, "CRTLIB LIB(E1TEST)", null, 1000L).hasCommandErrors());
        // CRTSAVF only fails on its own messages; there are none
        new ProcessIseriesCommands(host, "CRTSAVF FILE(E1TEST/SAVF)", null, 1000L).hasCommandErrors();
    }
}
