package ai.sync.calls.log

import ai.sync.calls.logging.AppLogger

/** Error log calls: the same logger as [AppLogger]. */
typealias ErrorLogUtil = AppLogger
