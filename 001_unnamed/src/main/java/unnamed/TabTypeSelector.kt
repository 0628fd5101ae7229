/*
 * Lets callers select a call tab and observe the selected tab types as a stream.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable

interface TabTypeSelector {

    fun selectTab(tabType: CallTab)

    fun observeTabTypes(): Observable<CallTab>
}
