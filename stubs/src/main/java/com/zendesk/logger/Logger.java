// Stand-in for the Zendesk Support SDK (not served here). Replaces com.zendesk.logger.Logger, the
// SDK's log switch: whether the SDK writes to the Android log.
package com.zendesk.logger;

public final class Logger {
    private static volatile boolean loggable;

    private Logger() {
    }

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }

    public static boolean isLoggable() {
        return loggable;
    }
}
