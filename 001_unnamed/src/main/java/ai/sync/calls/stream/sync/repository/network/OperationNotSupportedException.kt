package ai.sync.calls.stream.sync.repository.network

/**
 * Specific Exceptions
 */
object OperationNotSupportedException : Exception()
