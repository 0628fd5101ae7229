package unnamed

/**
 * No locking, so the first read must not race between threads.
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> =
  kotlin.lazy(mode = LazyThreadSafetyMode.NONE, initializer = initializer)
