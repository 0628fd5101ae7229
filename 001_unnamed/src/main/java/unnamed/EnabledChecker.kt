/*
 * Reports asynchronously, as a single Boolean, whether something is enabled.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

interface EnabledChecker {
    fun checkEnabled(): Single<Boolean>
}
