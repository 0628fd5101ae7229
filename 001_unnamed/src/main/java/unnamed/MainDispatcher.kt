package unnamed

/**
 * Read once when this file initializes, and false by default.
 */
internal val isMainDelayEnabled = getBooleanValue("kotlinx.coroutines.main.delay", false)

val mainDispatcher: Delay = createMainDispatcher()

// Uses the main dispatcher as the Delay only when opted in and it is present and supports delays
internal fun createMainDispatcher(): Delay {
    if(!isMainDelayEnabled) {
        return MainDispatcher
    }
    // Falls back to MainDispatcher unless the holder's dispatcher is a Delay and
    // stopAndReturnFalse() returns false.
    return DispatcherHolder.loggerDispatcher.takeIf { !it.stopAndReturnFalse() } as? Delay
        ?: MainDispatcher
}
