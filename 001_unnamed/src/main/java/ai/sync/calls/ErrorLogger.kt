package ai.sync.calls

/**
 * The app's error and debug log under the name most callers import: the same logger as
 * [ai.sync.calls.logging.AppLogger], which every part of the app already logs through.
 */
typealias ErrorLogger = ai.sync.calls.logging.AppLogger
