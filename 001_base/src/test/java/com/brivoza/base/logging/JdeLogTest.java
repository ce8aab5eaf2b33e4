package com.brivoza.base.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.base.logging.log4j.JdeLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Loggers from JdeLog; the surefire run sets jdelog.level=INFO and jdelog.file. */
class JdeLogTest {

    static class Rec extends Handler implements LogOutputHandler {
        final String name;
        final List<LogRecord> got = new ArrayList<>();
        Rec(String name) { this.name = name; }
        @Override public String getName() { return name; }
        @Override public void publish(LogRecord r) { if (isLoggable(r)) got.add(r); }
        @Override public void flush() { }
        @Override public void close() { }
        List<String> levels() { List<String> l = new ArrayList<>(); got.forEach(r -> l.add(r.getLevel().getName())); return l; }
    }

    @AfterEach
    void clearContext() {
        JdeLogContext.set(null);
    }

    @Test
    void messagesReachTheConfiguredFileAtTheLevelSet() throws Exception {
        E1Logger log = JdeLog.getE1Logger(JdeLogTest.class);
        assertSame(log, JdeLog.getE1Logger(JdeLogTest.class.getName()));
        assertTrue(log.isApp());
        assertFalse(log.isDebug());
        String run = Long.toString(System.nanoTime());
        log.debug(7, "hidden debug " + run, null, null);
        log.app(7, "shown app " + run, "details", 42, null);
        log.severe(7, "shown severe " + run, null, new IllegalStateException("boom"));
        String text = Files.readString(Path.of(System.getProperty(JdeLog.FILE_PROPERTY)));
        assertFalse(text.contains("hidden debug " + run));
        assertTrue(text.contains("[INFO] " + JdeLogTest.class.getName() + " - shown app " + run + " details 42"), text);
        assertTrue(text.contains("[ERROR] " + JdeLogTest.class.getName() + " - shown severe " + run), text);
        assertTrue(text.contains("java.lang.IllegalStateException: boom"), text);
    }

    @Test
    void eachHandlerGetsTheLevelsFromItsOwnUpAndCanBeRemoved() {
        JdeLogger log = (JdeLogger) JdeLog.getE1Logger("test.levels");
        log.setUseParentHandlers(false);
        log.setLevel(LogLevel.DEBUG);
        Rec dbg = new Rec("dbg"), warn = new Rec("warn"), fatal = new Rec("fatal");
        log.addLogOutputHandler(warn, LogLevel.WARN);
        log.addLogOutputHandler(fatal, LogLevel.FATAL);
        log.addLogOutputHandler(dbg);
        log.debug(1, "d", null, null);
        log.app(1, "i", null, null);
        log.warn(1, "w", null, null);
        log.severe(1, "e", null, null);
        log.mandatory(1, "f", null, null, null);
        assertEquals(List.of("FINE", "INFO", "WARNING", "SEVERE", "FATAL"), dbg.levels());
        assertEquals(List.of("WARNING", "SEVERE", "FATAL"), warn.levels());
        assertEquals(List.of("FATAL"), fatal.levels());

        log.disable();
        log.severe(1, "dropped", null, null);
        log.mandatory(1, "kept", null, null, null);
        log.enable();
        assertEquals("kept", fatal.got.get(fatal.got.size() - 1).getMessage());

        log.removeUserHandler("dbg");
        assertFalse(log.isDebug());
        assertFalse(log.isApp());
        log.warn(1, "after", null, null);
        assertEquals(6, dbg.got.size());
        assertEquals(5, warn.got.size());
    }

    @Test
    void userHandlerCountsAndLogsOnlyInItsUsersContext() {
        JdeLogger log = (JdeLogger) JdeLog.getE1Logger("test.user");
        log.setUseParentHandlers(false);
        log.setLevel(LogLevel.DEBUG);
        Rec user = new Rec("USER1");
        user.setFilter(new ComponentFilter("USER1"));
        log.addLogOutputHandler(user, LogLevel.DEBUG);
        assertFalse(log.isDebug());
        log.warn(1, "other", null, null);
        JdeLogContext.set("USER1");
        assertTrue(log.isDebug());
        log.debug(1, "mine", null, null);
        assertEquals(1, user.got.size());
        assertEquals("USER1", ((LogMessage) user.got.get(0)).getContextName());
    }

    @Test
    void recordsKeepTheCallerAndTheThrowable() {
        JdeLogger log = (JdeLogger) JdeLog.getE1Logger("test.record");
        log.setUseParentHandlers(false);
        log.setLevel(LogLevel.DEBUG);
        Rec rec = new Rec("rec");
        log.addLogOutputHandler(rec, LogLevel.DEBUG);
        Exception thrown = new Exception("cause");
        log.debug("plain", thrown);
        log.warn(3, "warned", null, thrown);
        assertSame(thrown, rec.got.get(0).getThrown());
        assertEquals("plain", rec.got.get(0).getMessage());
        for (LogRecord r : rec.got) {
            assertEquals(JdeLogTest.class.getName(), r.getSourceClassName());
        }
    }
}
