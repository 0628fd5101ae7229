/*
 * Base fragment that shows the unread count from mainViewModel on a notifications indicator in its
 * view. The subscription is made in onViewCreated and disposed with the view, so mainViewModel
 * must be assigned before onViewCreated runs, or the lateinit access throws.
 */
package unnamed

import ai.sync.calls.board.view.NotificationsIndicatorView
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class MainViewModelFragment<IViewModel : Any> : BaseFragment<IViewModel>() {

    lateinit var mainViewModel: ContactListView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Repeated counts are dropped, the source is subscribed on the io scheduler, and the
        // counter is updated on the main thread.
        mainViewModel.observeUnreadCount()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOnMainObservable()
            .subscribe { integer ->
                getView()?.run {
                    // getView() and findViewById can both return null, so layouts without this
                    // indicator are skipped without error.
                    findViewById<NotificationsIndicatorView>(R.id.notifications_indicator)?.setCounter(
                        integer
                    )
                }
            }
            .disposeOnDestroyView()
    }
}
