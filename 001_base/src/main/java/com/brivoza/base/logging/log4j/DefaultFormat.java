package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.LogLevel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formats records by a conversion pattern: %d date, %p level, %c logger name, %t thread, %m message,
 * %n line separator, %% a percent sign. A record's Throwable follows its line.
 */
public class DefaultFormat extends Formatter {

    private volatile String conversionPattern = "%d [%p] %c - %m%n";

    public void setConversionPattern(final String pattern) {
        conversionPattern = pattern;
    }

    @Override
    public String format(final LogRecord record) {
        String pattern = conversionPattern;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 == pattern.length()) {
                sb.append(c);
                continue;
            }
            char conv = pattern.charAt(++i);
            switch (conv) {
            case 'd':
                sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS").format(new Date(record.getMillis())));
                break;
            case 'p':
                LogLevel level = LogUtils.getLogLevel(record.getLevel());
                sb.append(level != null ? level.name() : record.getLevel().getName());
                break;
            case 'c':
                sb.append(record.getLoggerName());
                break;
            case 't':
                sb.append(Thread.currentThread().getName());
                break;
            case 'm':
                sb.append(formatMessage(record));
                break;
            case 'n':
                sb.append(System.lineSeparator());
                break;
            default:
                sb.append(conv);
            }
        }
        if (record.getThrown() != null) {
            StringWriter sw = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(sw));
            sb.append(sw);
        }
        return sb.toString();
    }
}
