package ai.sync.calls.log

import ai.sync.calls.logging.AppLogger

/** Business card log calls: the same logger as [AppLogger]. */
typealias BC_Analytics = AppLogger
