package ai.sync.calls.log

import ai.sync.calls.logging.AppLogger

/** The app's tagged log calls, under the name some classes import. */
typealias Logger = AppLogger
