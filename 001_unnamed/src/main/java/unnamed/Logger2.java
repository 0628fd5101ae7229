/*
 * Logging contract taking a tag and message per call; only logInfo lacks a Throwable parameter.
 */
package unnamed;

public interface Logger2 {
    void logDebug(String tag, String msg, Throwable e);
    void logError(String tag, String msg, Throwable e);
    void logInfo(String tag, String msg);
    void logWarning(String tag, String msg, Throwable e);
}
