package unnamed

/**
 * Awaits each deferred in the collection and returns their results.
 * An empty collection gives an empty list.
 */
internal suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> {
    if (isEmpty()) return emptyList()
    // The cast only retypes the array built from this collection, whose elements are already
    // Deferred<T>.
    @Suppress("UNCHECKED_CAST")
    return AwaitAllCoroutine(array = toTypedArray() as Array<Deferred<T>>).await()
}

/**
 * Awaits each deferred in the array and returns their results.
 * An empty array gives an empty list.
 */
internal suspend fun <T> awaitAllArray(deferreds: Array<Deferred<T>>): List<T> {
    if (deferreds.isEmpty()) return emptyList()
    return AwaitAllCoroutine(array = deferreds).await()
}

/**
 * Joins the jobs of the collection one after another.
 */
internal suspend fun Collection<Job>.joinAll() {
    // Returns once every job has been joined, in iteration order. An empty collection returns at
    // once.
    for (job in this) job.join()
}

/**
 * Joins the jobs of the array one after another.
 */
internal suspend fun joinAllArray(jobs: Array<Job>) {
    for (job in jobs) job.join()
}
