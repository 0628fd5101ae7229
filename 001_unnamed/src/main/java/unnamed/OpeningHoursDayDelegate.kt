package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/**
 * The opening hours editor's day row: its check box opens or closes the day, its first slot's start and end
 * pick a time, and Add asks for a new slot.
 */
class OpeningHoursDayDelegate(
    private val checkListener: ItemCheckListener<DayHeaderTimeSlot>,
    private val listener: OnItemClickListener<Any>
) : BindingListAdapter<DayHeaderTimeSlot>() {
    override val bindingFactory: (View) -> ViewBinding = ItemOpeningHoursDayBinding::bind

    override val layoutId: Int = R.layout.item_opening_hours_day

    override fun onBind(position: Int, item: DayHeaderTimeSlot, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemOpeningHoursDayBinding> {
            val slot = item.timeItem
            dayName.text = slot.day.getDayFullName(root.context)
            dayEnabled.setOnCheckedChangeListener(null)
            dayEnabled.isChecked = item.enabled
            dayEnabled.setOnCheckedChangeListener { _, checked -> checkListener.onItemChecked(item, checked) }
            startTime.text = slot.time?.startTime?.toString().orEmpty()
            endTime.text = slot.time?.endTime?.toString().orEmpty()
            startTime.setSafeClickListener { listener.onItemClicked(TimeChangeParam(slot.day, slot.time, DateType.START)) }
            endTime.setSafeClickListener { listener.onItemClicked(TimeChangeParam(slot.day, slot.time, DateType.END)) }
            addButton.setSafeClickListener { listener.onItemClicked(CreateItem(slot.day)) }
        }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is DayHeaderTimeSlot
}
