package examples;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;

/**
 * A caller asks JdeLog for a logger; what reaches the console (or the file of -Djdelog.file) depends on
 * -Djdelog.level (WARN when not set).
 */
public class E1Logging {

    public static void main(String[] args) {
        E1Logger log = JdeLog.getE1Logger(E1Logging.class);
        System.out.println("debug on: " + log.isDebug() + ", info on: " + log.isApp());
        log.debug(0, "a debug message", null, null);
        log.app(0, "an info message", "with a message string", null, null);
        log.warn(0, "a warning", null, null);
        log.severe(0, "an error", null, new IllegalStateException("the error's cause"));
    }
}
