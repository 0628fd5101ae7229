/*
 * Shows contact search results for the business-card flow and reports the progress of SMS sends as
 * toasts. Each suggestion list first goes through updateEmptyState, which switches between the
 * no-result view and the recycler, and is then passed to the adapter. Messages from the SMS input
 * dialog go to the view model, whose status LiveData drives showStatusToast. The view model
 * receives the navigation listener and the permission helper in onStart, and both are cleared in
 * onStop.
 */
package ai.sync.calls.businesscard.feature.searchcontact

import ai.sync.calls.businesscard.feature.search.SearchActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.ContactListItem2
import unnamed.MessageType
import unnamed.ReloadableListener
import unnamed.ToggleState
import unnamed.RxPermissions
import unnamed.SearchViewModel
import unnamed.SearchResultsBinding
import unnamed.SendSmsInputDialogFragment
import unnamed.SmsReceiver
import unnamed.SmsStatus
import unnamed.activityViewBinding
import unnamed.applyInsets
import unnamed.getNoOpHandler
import unnamed.RootViewUtils
import unnamed.lazyNone
import unnamed.positionToast

class SearchContactActivity :
    SearchActivity<ContactListItem2, SearchViewModel>(),
    SendSmsInputDialogFragment.Listener {

    override val layoutId: Int = R.layout.activity_business_card_search_contact

    /**
     * Binds to the view tree that RootViewUtils.findRootView returns for this activity rather than
     * inflating a new one.
     */
    val binding: SearchResultsBinding by activityViewBinding(getNoOpHandler()) { activity: ComponentActivity ->
        SearchResultsBinding.bind(RootViewUtils.findRootView(activity))
    }

    val contentContainer: View
        get() = binding.container

    /**
     * Looked up with findViewById when it is first read, so it must not be touched before the
     * content view exists.
     */
    val noResultView: View by lazyNone { findViewById<View>(R.id.no_result) }

    override fun getHintText(): String =
        getString(R.string.business_card_hint_search_contact)

    @Inject
    lateinit var navigation: ReloadableListener

    @Inject
    lateinit var rxPermissions: RxPermissions

    private var toast: Toast? = null

    override fun showSuggestions(data: List<ContactListItem2>) {
        updateEmptyState(data)
        // An empty result replaces the items outright so old suggestions are cleared; non-empty
        // results go through updateData.
        if (data.isEmpty()) {
            adapter.setItems(data)
        } else {
            adapter.updateData(data)
        }
    }

    fun dismissToast() {
        toast?.cancel()
        toast = null
    }

    /**
     * Returns null for any status not listed here, which showStatusToast treats as nothing to
     * show.
     */
    fun getStatusMessage(status: SmsStatus): String? {
        return when (status) {
            SmsStatus.SENDING -> getString(R.string.business_card_sms_sending_business_card_to_contact)
            SmsStatus.SENT_CONFIRMED -> getString(R.string.business_card_sms_sent)
            SmsStatus.DELIVERED -> getString(R.string.business_card_sms_delivered)
            SmsStatus.ERROR -> getString(R.string.business_card_sms_status_error)
            SmsStatus.CANCELED -> getString(R.string.business_card_sms_status_canceled)
            else -> null
        }
    }

    override fun onMessageSubmitted(
        dialog: DialogFragment,
        receivers: List<SmsReceiver>,
        text: String,
        type: MessageType
    ) {
        viewModel.sendMessageToReceivers(receivers, text, type)
    }

    /**
     * Visibility changes only when the current state disagrees with the data. An empty list while
     * the no-result view is hidden shows that view and hides the recycler. A non-empty list while
     * it is shown does the reverse. The other two cases leave both views unchanged.
     */
    fun updateEmptyState(data: List<ContactListItem2>) {
        when {
            data.isEmpty() && noResultView.visibility != View.VISIBLE -> {
                noResultView.visibility = View.VISIBLE
                getRecyclerView().visibility = View.GONE
            }
            data.isNotEmpty() && noResultView.visibility == View.VISIBLE -> {
                noResultView.visibility = View.GONE
                getRecyclerView().visibility = View.VISIBLE
            }
        }
    }

    /**
     * Cancels the previous toast before creating the new one, so this activity shows at most one
     * status toast. Returns null when the status has no message.
     */
    fun showStatusToast(status: SmsStatus): Unit? {
        val message = getStatusMessage(status)
        if (message != null) {
            dismissToast()
            toast = Toast.makeText(applicationContext, message, Toast.LENGTH_LONG)
                .positionToast(window.decorView)
            return toast?.show()
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindRootInsets()
        // LiveData delivers only while this activity is at least started, so statuses reach the
        // toast only during that window.
        viewModel.status.observe(this) { status ->
            showStatusToast(status)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the null attachments in onStop, so the view model holds these objects only
        // between onStart and onStop.
        viewModel.attachView(navigation)
        viewModel.attachContactPicker(rxPermissions)
    }

    override fun onStop() {
        super.onStop()
        dismissToast()
        viewModel.attachView(null)
        viewModel.attachContactPicker(null)
    }

    private fun bindRootInsets() {
        binding.root.applyInsets {
            updateInsets(
                ime = true,
                f = {
                    disableOutsideDismiss()
                }
            )
        }
    }

    private fun ToggleState.disableOutsideDismiss() {
        fillAnimated(false)
    }

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, SearchContactActivity::class.java)
    }
}
