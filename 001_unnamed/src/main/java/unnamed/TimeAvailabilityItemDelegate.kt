/*
 * Binds one time-slot row that shows start and end times, and turns taps into listener messages.
 * Tapping either time sends a TimeChangeParam tagged START or END with the slot's day and time.
 * The remove button sends RemoveItem wrapping the slot.
 */
package unnamed

import ai.sync.call.databinding.ItemTimeAvailabilityBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class TimeAvailabilityItemDelegate(
  private val listener: OnItemClickListener<Any>
) : BindingListAdapter<TimeSlot2>() {
  override val bindingFactory: ((View) -> ViewBinding)
    get() = TimeAvailabilityItemBinder

  override val layoutId: Int
    get() = R.layout.item_time_availability

  private fun onStartClick(
    item: TimeSlot2,
    view: View
  ) {
    // Carries the day and the current, possibly null, time; DateType tells the receiver which
    // bound was tapped.
    listener.onItemClicked((TimeChangeParam(item.day, item.time, DateType.START)))
  }

  private fun onItemClick(
    item: TimeSlot2,
    view: View
  ) {
    listener.onItemClicked(RemoveItem(item))
  }

  private fun onEndClick(
    item: TimeSlot2,
    view: View
  ) {
    listener.onItemClicked((TimeChangeParam(item.day, item.time, DateType.END)))
  }

  private fun bindItem(
    item: TimeSlot2,
    binding: ItemTimeAvailabilityBinding
  ) {
    // time is nullable, and a null time renders as empty text.
    binding.startTime.text = item.time?.startTime?.toString() ?: ""
    binding.endTime.text = item.time?.endTime?.toString() ?: ""
    // Listeners are set on every bind, so they capture the slot now shown in this recycled row.
    binding.endTime.setSafeClickListener { onEndClick(item, it) }
    binding.startTime.setSafeClickListener { onStartClick(item, it) }
    // A tap on the remove button removes the whole slot rather than one bound.
    binding.removeButton.setSafeClickListener { onItemClick(item, it) }
  }

  override fun onBind(
    position: Int,
    item: TimeSlot2,
    viewHolder: BindingViewHolder
  ) {
    viewHolder.withBinding<ItemTimeAvailabilityBinding> { bindItem(item, this) }
  }

  override fun isForViewType(
    items: List<*>,
    position: Int
  ): Boolean {
    return items[position] is TimeSlot2
  }

  /**
   * Used as bindingFactory to turn the inflated item_time_availability view into its binding.
   */
  object TimeAvailabilityItemBinder : (View) -> ItemTimeAvailabilityBinding {
    override fun invoke(
      view: View
    ): ItemTimeAvailabilityBinding {
      return ItemTimeAvailabilityBinding.bind(view)
    }
  }
}
