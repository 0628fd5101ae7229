/*
 * Helpers for obtaining a Main dispatcher from a factory, where a failed creation ends in an
 * exception instead of a value.
 */
package unnamed

/**
 * Never returns normally: a non-null cause is thrown as is, otherwise the missing-Main-dispatcher
 * IllegalStateException is thrown.
 */
internal fun rethrowCause(cause: Throwable? = null, errorHint: String? = null): MainDispatcherImpl {
    when {
        cause != null -> throw cause
        else -> missingMainDispatcher()
    }
}

/**
 * Calls stop and then yields false, so a caller can stop and report failure in a single boolean
 * expression.
 */
internal inline fun CoroutineContext2.stopAndReturnFalse(): Boolean {
    stop()
    return false
}

internal fun missingMainDispatcher(): Nothing {
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android'" +
                " and ensure it has the same version as 'kotlinx-coroutines-core'"
    )
}

/**
 * Creates the dispatcher from this factory; any failure is rethrown.
 */
internal fun MainDispatcherFactoryBase.loadDispatcherOrNull(factories: List<MainDispatcherFactoryBase>): CoroutineContext2? {
    return try {
        createInstance(factories)
    } catch (e: Throwable) {
        rethrowCause(e, key)
        null
    }
}
