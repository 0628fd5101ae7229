/*
 * Renders contact event entries in a list as rows of the item_contact layout, showing the event
 * type name, a formatted date and an event icon. Tapping a row asks ContactActionRouter2 to open
 * the calendar at that event's day and month in the current year.
 */
package unnamed

import ai.sync.call.databinding.ItemContactBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import java.util.Calendar

class ContactEventDelegate(private val activityNavigation: ContactActionRouter2) : ViewBindingItem<ContactExtendedData.Event>() {

    private val inflater: (View) -> ViewBinding = ItemContactBinding::bind

    override fun getLayoutResId(): Int {
        return R.layout.item_contact
    }

    override fun createBindingInflater(): (View) -> ViewBinding = inflater

    override fun isForViewType(
        items: List<*>,
        position: Int
    ) = items[position] is ContactExtendedData.Event

    override fun bindViewHolder(
        position: Int,
        item: ContactExtendedData.Event,
        viewHolder: ViewHolder
    ) = viewHolder.withBinding<ItemContactBinding> {
        bindContact(item)
    }

    private fun ItemContactBinding.bindContact(
        contact: ContactExtendedData.Event
    ) = run {
        title.text = contact.type
            .getDisplayName(contextOf(), true)
        subtitle.text =
            CalendarDateFormatter.formatDate(
                contact.day,
                contact.month,
                contact.year
            )
        icon.setVisible(true)
        icon.setImageResource(R.drawable.ic_event)
        setRootSafeClick { openCalendarAt(contact) }
    }

    private fun openCalendarAt(contact: ContactExtendedData.Event) {
        // Starts from now, so the time of day is kept and the stored year is replaced with the
        // current one; e.g. day 5, month 2, year 1990 opens on day 5, month value 2 of this year.
        activityNavigation.openCalendarAt(Calendar.getInstance().run {
            val year = Calendar.getInstance()[Calendar.YEAR]
            set(Calendar.DAY_OF_MONTH, contact.day)
            set(Calendar.MONTH, contact.month)
            set(Calendar.YEAR, year)
            time
        })
    }
}
