/*
 * A JobHandle that can be ended with complete or tryFail, each returning a Boolean.
 */
package unnamed

interface ScopeHandle : JobHandle {

    fun complete(): Boolean

    fun tryFail(exception: Throwable): Boolean
}
