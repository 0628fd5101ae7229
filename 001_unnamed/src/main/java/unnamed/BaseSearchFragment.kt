/*
 * Base fragment for search screens that keeps the notifications counter in the search toolbar
 * matched to the unread count from mainViewModel. mainViewModel is lateinit and must be assigned
 * before onViewCreated runs.
 */
package unnamed

import ai.sync.calls.board.view.NotificationsIndicatorView
import ai.sync.calls.board.view.SearchToolbarView
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class BaseSearchFragment<IViewModel : Any> : BaseViewModelFragment<IViewModel>() {
    lateinit var mainViewModel: @JvmSuppressWildcards ContactListView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.observeUnreadCount()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOnMainObservable()
            .subscribe {
                // The view is looked up again on every emission, so if the toolbar or indicator is
                // missing, that update is skipped.
                this@BaseSearchFragment.view?.findViewById<SearchToolbarView>(R.id.searchToolbarView)
                    ?.findViewById<NotificationsIndicatorView>(R.id.notifications_indicator)
                    ?.setCounter(it)
            }.disposeOnDestroyView()
    }
}
