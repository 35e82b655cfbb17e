/*
 * Bridges java.util.logging to logcat: reset makes a given handler the root logger's only handler,
 * and publish turns each loggable record into one logcat entry with a shortened tag, the formatted
 * message plus any stack trace, and a priority mapped from the record's level.
 */
package com.fenlavo.emoba.utils;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Routes java.util.logging records to logcat, tagged with the logger name.
 */
public class AndroidLoggingHandler extends Handler {
    /**
     * Logcat's tag length limit; longer logger names keep only their last 23 characters, so a
     * 30-character name loses its first 7.
     */
    private static final int MAX_TAG_LENGTH = 23;
    private static final SimpleFormatter FORMATTER = new SimpleFormatter();

    /**
     * Replaces every handler of the root logger with the given one.
     */
    public static void reset(Handler rootHandler) {
        // The empty name gets the root logger.
        Logger rootLogger = LogManager.getLogManager().getLogger("");
        for (Handler handler : rootLogger.getHandlers()) {
            rootLogger.removeHandler(handler);
        }
        rootLogger.addHandler(rootHandler);
    }

    @Override
    public void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        String tag = record.getLoggerName() != null ? record.getLoggerName() : "";
        if (tag.length() > MAX_TAG_LENGTH) {
            tag = tag.substring(tag.length() - MAX_TAG_LENGTH);
        }
        String message = FORMATTER.formatMessage(record);
        if (record.getThrown() != null) {
            message += "\n" + Log.getStackTraceString(record.getThrown());
        }
        Log.println(getAndroidLevel(record.getLevel()), tag, message);
    }

    /**
     * Buckets by threshold: SEVERE and above go to ERROR, WARNING to WARN, INFO to INFO, and
     * CONFIG, FINE and anything lower to DEBUG.
     */
    private static int getAndroidLevel(Level level) {
        int value = level.intValue();
        if (value >= Level.SEVERE.intValue()) {
            return Log.ERROR;
        } else if (value >= Level.WARNING.intValue()) {
            return Log.WARN;
        } else if (value >= Level.INFO.intValue()) {
            return Log.INFO;
        }
        return Log.DEBUG;
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
