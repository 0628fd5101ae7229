/*
 * Binds the call log tab: call events fill the list through one diff adapter that combines call
 * log and divider rows, and the contacts count drives a badge. Both feeds are observed from the
 * constructor with this holder as owner, whose lifecycle is the tab's.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle

internal class CallLogTabBinder(
    private val floatingView: FloatingView,
    private val viewBinding: CallNoteBinding,
    private val viewModel: ContactsCountProvider,
    private val tabLifecycle: Lifecycle,
    callLogAdapter: CallLogItemAdapter,
    dividerAdapter: DividerAdapter
) : LifecycleHolder<ContactsCountProvider> {

    private val listBinding = CallLogListBinding.bind(viewBinding.callLogLayout)

    init {
        val adapter = DiffAdapter.Builder()
            .add(callLogAdapter)
            .add(dividerAdapter)
            .build()

        listBinding.recyclerView.adapter = adapter

        val badgeObserver: (Int) -> Unit = ::updateBadge
        viewModel.getContactsCount().observe(this, badgeObserver)

        val contactsObserver: (List<CallEvent>) -> Unit = { data ->
            adapter.setItems(data)
        }
        viewModel.getContactsLiveData().observe(this, contactsObserver)
    }

    /**
     * Any count above zero shows the badge; zero hides it, while the list text still shows "0".
     */
    private fun updateBadge(contactsCount: Int) {
        viewBinding.countBadge.visibility = if (contactsCount > 0) View.VISIBLE else View.GONE
        listBinding.countText.text = contactsCount.toString()
    }

    override fun currentLifecycle() = tabLifecycle
}
