/*
 * Lists the origins that a log entry can be tagged with.
 */
package unnamed

enum class LogSource {
    NETWORK,
    SOURCE,
    CONSOLE,
    LOGGER,
    AGENT,
    WEBVIEW
}
