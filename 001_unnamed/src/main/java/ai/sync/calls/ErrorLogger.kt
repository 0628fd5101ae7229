package ai.sync.calls

/**
 * The app's error and debug log: the same logger as [HttpTelemetry.ErrorLogger], under the name
 * most callers import.
 */
typealias ErrorLogger = HttpTelemetry.ErrorLogger
