/*
 * RecyclerView adapter listing 200 consecutive numbers around the current year Y, from Y−99 to
 * Y+100, with one selected entry drawn larger in the medium font. Positions and values convert by
 * a fixed offset from range.first, and the value doubles as the stable id. selectPosition reports
 * through onSelection and then marks the entry, while setSelectedDay changes the mark without the
 * callback.
 */
package unnamed

import android.graphics.Typeface
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import java.util.Calendar

class DayPickerAdapter(
        private val normalFont: Typeface,
        private val mediumFont: Typeface,
        @ColorInt
        private val selectionColor: Int,
        private val onSelection: (Int) -> Unit
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Computed once at construction, so a year change while the adapter lives does not shift the
     * range.
     */
    private val range = Calendar.getInstance().get(Calendar.YEAR).let { (it - 100) to (it + 100) }

    private var selectedDay: Int? = null

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int
        = range.second - range.first

    override fun getItemId(position: Int): Long
        = position.indexToDay().toLong()

    /**
     * Inverse of indexToDay: with range.first = Y−100, value Y maps to index 99 and back.
     */
    private fun Int.dayToIndex(): Int
        = this - range.first - 1

    private fun Int.indexToDay(): Int
        = this + 1 + range.first

    val selectedIndex: Int?
        get() = selectedDay?.dayToIndex()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val day = position.indexToDay()
        val isSelected = day == selectedDay

        with(holder.itemView.context.resources) {
            holder.textView.text = day.toString()
            holder.textView.isSelected = isSelected
            holder.textView.setTextSize(
                    COMPLEX_UNIT_PX,
                    getDimension(if (isSelected) R.dimen.picker_item_text_size_selected else R.dimen.picker_item_text_size)
            )
            holder.textView.typeface = if (isSelected) mediumFont else normalFont
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder
        = parent.inflate2(R.layout.list_item_day)
            .let { ItemViewHolder(it, this) }
            .apply {
                with(parent.context) {
                    // The color state list is set once per holder; binding only toggles isSelected
                    // to switch colors.
                    textView.setTextColor(
                            ContextDrawables.createTextColorStateList(
                                    context = this,
                                    selectedColor = selectionColor,
                                    overColoredBackground = false
                            )
                    )
                }
            }

    fun selectPosition(position: Int)
        = position.indexToDay().run {
            onSelection(this)
            setSelectedDay(this)
        }

    fun setSelectedDay(value: Int?) {
        val last = selectedDay
        selectedDay = value

        // Both old and new rows are refreshed so the previous mark clears; passing null only
        // clears it.
        last?.let { notifyItemChanged(it.dayToIndex()) }
        value?.let { notifyItemChanged(it.dayToIndex()) }
    }
}
