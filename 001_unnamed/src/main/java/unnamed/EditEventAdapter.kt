/*
 * Binds a contact's date item in an edit form and writes every change back into the item. A tap on
 * the date opens a date picker, and the clear button empties the date. Each of these writes day,
 * month, year and data, updates the clear button, then asks the contact view model to refresh its
 * items. Choosing an event type replaces the item's type. A custom type is named through a text
 * dialog, whose result updates the type adapter and redraws it.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import ai.sync.calls.calls.info.contact.edit.isComplete
import android.content.Context
import android.view.View
import android.widget.TextView
import com.tormetia.leader.R

class EditEventAdapter(
  private val context: Context,
  override val fragmentNavigation: DialogLauncher,
  private val contactViewModel: ContactEditContract
) : EditEventItem(fragmentNavigation, contactViewModel) {
  private val viewType = 0xa1
  private val titleResId = R.string.event
  private val maxCount = 100

  private fun configureEditText(
    editText: TextView
  ) {
    editText.isClickable = true
    editText.isCursorVisible = false
    editText.isFocusable = true
    editText.isElegantTextHeight = true
    editText.setSingleLine(false)
    // With touch-mode focus off and the cursor hidden, a tap reaches the click listener that opens
    // the date picker instead of starting text entry.
    editText.isFocusableInTouchMode = false
  }

  /**
   * The clear button's visibility is finally set from item.data, not from the shown text, so the
   * button can be visible when data is non-empty even if no date was written.
   */
  fun bindFields(
    item: ContactEditContract.ContactItem.DateItem,
    binding: ContactDateBinding
  ) {
    if (item.isComplete()) {
      setDateText(binding, item.year, item.month, item.day)
    }
    binding.clearButton.setSafeClickListener {
      binding.dateText.setText("")
      // With data emptied, the check at the end of bindFields keeps the clear button invisible on
      // later binds.
      item.day = 0
      item.month = 0
      item.year = 0
      item.data = ""
      updateClearButton(binding)
      contactViewModel.updateItems()
    }
    configureEditText(binding.dateText)
    binding.dateText.setSafeClickListener {
      fragmentNavigation.showDatePicker { year, month, day ->
        item.day = day
        item.month = month
        item.year = year
        // Any non-empty data makes the final check in bindFields show the clear button on later
        // binds.
        item.data = "not empty"
        setDateText(binding, year, month, day)
        updateClearButton(binding)
        contactViewModel.updateItems()
      }
      updateClearButton(binding)
    }
    binding.dateText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
    binding.clearButton.visibility = if (item.data.isEmpty()) View.INVISIBLE else View.VISIBLE
  }

  override fun onItemChosen(
    adapter: EventTypeAdapter,
    view: View,
    position: Int,
    item: ContactEditContract.ContactItem.DateItem
  ) {
    // Compared before item.type is replaced, so updateItems runs only when the chosen type
    // differs.
    val unchanged = item.type == dateTypes().get(position)
    item.type = allDateTypes(item.type.getEventName())[position]
    // A custom type returns early; its name is applied later in applyTextInput, which does not
    // call updateItems.
    if (item.type is AnalyticsEvent.Custom) {
      fragmentNavigation.showTextInputDialog(
        50,
        context.getLocalizedString(R.string.event),
        item.type.getEventName()
      ) { applyTextInput(item, adapter, it) }
      return
    }
    if (!unchanged) {
      contactViewModel.updateItems()
    }
  }

  override val hintRes: Int get() = titleResId

  override val inputType: Int get() = viewType

  override val maxLength: Int get() = maxCount

  /**
   * Maps the item's type to a selection index: Reset 0, Default 1, Initial 2, any Custom 3. An
   * unmatched type is reported and falls back to 0.
   */
  override fun getSelectedIndex(
    item: ContactEditContract.ContactItem.DateItem
  ): Int {
    var type = item.type
    var selectedIndex: Int
    if (type == AnalyticsEvent.Reset)
      selectedIndex = 0
    else if (type == AnalyticsEvent.Default)
      selectedIndex = 1
    else if (type == AnalyticsEvent.Initial)
      selectedIndex = 2
    else if (type is AnalyticsEvent.Custom)
      selectedIndex = 3
    else {
      ErrorReporter.noWhenBranchMatched()
      selectedIndex = 0
    }
    return selectedIndex
  }

  override fun isForViewType(items: List<*>, position: Int): Boolean =
    items.get(position) is ContactEditContract.ContactItem.DateItem

  override fun onBind(
    position: Int,
    item: ContactEditContract.ContactItem.DateItem,
    viewHolder: BindingViewHolder
  ) {
    super.onBind(position, item, viewHolder)
    // The cast requires the view holder to hold a ContactDateBinding; any other binding throws
    // ClassCastException.
    bindFields(item, viewHolder.binding as ContactDateBinding)
  }

  fun setDateText(
    binding: ContactDateBinding,
    year: Int,
    month: Int,
    day: Int
  ) {
    binding.dateText.setText(ContactEditContract.formatDate(day, month, year))
  }

  fun updateClearButton(
    binding: ContactDateBinding
  ) {
    // Passes true only while the date text is non-empty; a null text counts as empty.
    binding.clearButton.setVisible(
      (binding.dateText.text ?: "").toString() != ""
    )
  }

  companion object {
    private fun applyTextInput(
      item: ContactEditContract.ContactItem.DateItem,
      adapter: EventTypeAdapter,
      newValue: String
    ) {
      // The typed name becomes a new Custom type, and the same text is pushed into the type
      // adapter before the whole list is redrawn.
      item.type = AnalyticsEvent.Custom(newValue)
      adapter.setCustomText(newValue)
      adapter.notifyDataSetChanged()
    }
  }
}
