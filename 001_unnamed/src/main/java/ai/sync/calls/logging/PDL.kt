package ai.sync.calls.logging

/** Deep-link debug log calls: the same logger as [AppLogger]. */
typealias PDL = AppLogger
