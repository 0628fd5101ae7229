/*
 * Returns the array that Observable.zip builds unchanged, so zip emits it as is.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal object ArrayIdentityFunction : Function<Array<*>, Array<*>> {
    override fun apply(v: Array<*>): Array<*> {
        return v
    }
}
