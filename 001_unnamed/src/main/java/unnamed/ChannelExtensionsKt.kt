package unnamed

import java.util.concurrent.CancellationException

/**
 * Закрывает канал с указанной причиной, приводя к нужному типу исключения.
 */
public fun ReceiveChannel<*>.cancelChannel(cause: Throwable?) {
    // An existing CancellationException is passed through as is. Any other cause is wrapped, and a
    // null cause cancels with null.
    val exception =
        cause?.let {
            (it as? CancellationException)
                ?: CancellationException("Channel was consumed, consumer had failed", it)
        }
    cancel(exception)
}
