/*
 * Returns the array that zip builds unchanged, for the zip in subscribeToStatuses.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal object StatusArrayIdentityFunction : Function<Array<*>, Array<*>> {
    override fun apply(array: Array<*>): Array<*> {
        return array
    }
}
