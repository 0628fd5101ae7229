package ai.sync.calls.log

import ai.sync.calls.logging.AppLogger

/** The app's tagged log calls, under the package some classes import. */
typealias AppLogger = AppLogger
