/*
 * Contract for an after-call screen: boolean state stream, navigation, closing.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface AfterCallView2 {

    fun observeState(): Observable<Boolean>

    fun navigate(navigation: IntentHandler)

    fun close()
}
