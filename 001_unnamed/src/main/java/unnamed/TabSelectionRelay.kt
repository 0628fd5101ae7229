/*
 * Passes tab selections to observers: selectTab pushes a CallTab into a PublishRelay, and
 * observeTabTypes returns its hidden stream, so subscribers only receive selections made after
 * they subscribe.
 */
package unnamed

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class TabSelectionRelay : TabChangeListener {
    @JvmField
    val consumer: PublishRelay<CallTab> = PublishRelay.create()

    @JvmField
    val tabStream: Observable<CallTab> = consumer.hide()

    override fun observeTabTypes(): Observable<CallTab> {
        return tabStream
    }

    override fun selectTab(tabType: CallTab) {
        consumer.accept(tabType)
    }
}
