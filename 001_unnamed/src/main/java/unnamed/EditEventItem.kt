package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import ai.sync.calls.calls.info.contact.edit.ContactEditContract.ContactItem
import android.view.View
import android.widget.AdapterView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/** Base of the contact form's event rows (contact_date): the event type spinner and the date field's hint. */
abstract class EditEventItem(
    open val fragmentNavigation: DialogLauncher,
    private val viewModel: ContactEditContract,
) : BindingListAdapter<ContactItem.DateItem>() {

    override val layoutId: Int = R.layout.contact_date
    override val bindingFactory: (View) -> ViewBinding = ContactDateBinding::bind

    abstract val hintRes: Int
    abstract val inputType: Int
    abstract val maxLength: Int

    abstract fun getSelectedIndex(item: ContactItem.DateItem): Int

    abstract fun onItemChosen(adapter: EventTypeAdapter, view: View, position: Int, item: ContactItem.DateItem)

    /** The spinner's types in its order (see getSelectedIndex); the custom one carries [customName]. */
    fun allDateTypes(customName: String?): List<AnalyticsEvent> =
        listOf(AnalyticsEvent.Reset, AnalyticsEvent.Default, AnalyticsEvent.Initial, AnalyticsEvent.Custom(customName))

    fun dateTypes(): List<AnalyticsEvent> = allDateTypes(null)

    override fun onBind(position: Int, item: ContactItem.DateItem, viewHolder: BindingViewHolder) {
        val binding = viewHolder.binding as ContactDateBinding
        val adapter = EventTypeAdapter(binding.root.context, item.type.getEventName())
        binding.dateText.hint = binding.root.context.getString(hintRes)
        binding.eventTypeSpinner.adapter = adapter
        binding.eventTypeSpinner.setSelection(getSelectedIndex(item), false)
        binding.eventTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The spinner reports its first layout's selection too: only a change of type is passed on.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position != getSelectedIndex(item)) onItemChosen(adapter, view ?: binding.eventTypeSpinner, position, item)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }
}
