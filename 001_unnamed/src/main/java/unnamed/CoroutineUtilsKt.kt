/*
 * checkParallelism throws for values below 1, and withName wraps a dispatcher only when a name is
 * given.
 */
package unnamed

fun Int.checkParallelism() {
    require(this >= 1) { "Expected positive parallelism level, but got $this" }
}

fun CoroutineDispatcher.withName(name: String?): CoroutineDispatcher {
    return if (name != null) NamedDispatcher(this, name) else this
}
