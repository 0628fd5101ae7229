package unnamed

import ai.sync.call.databinding.ItemTimeAvailabilityBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class TimeAvailabilityItemDelegate(
  private val listener: OnItemClickListener<Any>
) : BindingListAdapter<TimeSlot>() {
  override val bindingFactory: ((View) -> ViewBinding)
    get() = TimeAvailabilityItemBinder

  override val layoutId: Int
    get() = R.layout.item_time_availability

  private fun onStartClick(
    item: TimeSlot,
    view: View
  ) {
    // Start and end taps send the same day and time and differ only in DateType, which tells the
    // listener which bound to edit.
    listener.onItemClicked((TimeChangeParam(item.day, item.time, DateType.START)))
  }

  private fun onItemClick(
    item: TimeSlot,
    view: View
  ) {
    listener.onItemClicked(TimeSlotSelected(item))
  }

  private fun onEndClick(
    item: TimeSlot,
    view: View
  ) {
    listener.onItemClicked((TimeChangeParam(item.day, item.time, DateType.END)))
  }

  private fun bindItem(
    item: TimeSlot,
    binding: ItemTimeAvailabilityBinding
  ) {
    // time is nullable, and a null time renders as the literal text "null" because toString is
    // called on the null result.
    binding.d.text = item.time?.startTime.toString()
    binding.b.text = item.time?.endTime.toString()
    // Listeners are reassigned on each bind so they capture the current slot when holders are
    // recycled.
    binding.b.setSafeClickListener { onEndClick(item, it) }
    binding.d.setSafeClickListener { onStartClick(item, it) }
    // A tap on c selects the whole slot rather than one bound.
    binding.c.setSafeClickListener { onItemClick(item, it) }
  }

  override fun onBind(
    position: Int,
    item: TimeSlot,
    viewHolder: BindingViewHolder
  ) {
    viewHolder.bind<ItemTimeAvailabilityBinding> { bindItem(item, this) }
  }

  override fun isForViewType(
    items: List<*>,
    position: Int
  ): Boolean {
    return items[position] is TimeSlot
  }

  object TimeAvailabilityItemBinder : (View) -> ItemTimeAvailabilityBinding {
    override fun invoke(
      view: View
    ): ItemTimeAvailabilityBinding {
      return ItemTimeAvailabilityBinding.bind(view)
    }
  }
}
