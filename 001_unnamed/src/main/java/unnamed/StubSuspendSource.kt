/*
 * SuspendSource placeholder whose load always throws NullPointerException and never loads
 * anything.
 */
package unnamed

class StubSuspendSource<T> : SuspendSource<T> {

    override suspend fun load() {
        throw NullPointerException()
    }
}
