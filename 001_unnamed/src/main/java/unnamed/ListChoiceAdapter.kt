/*
 * RecyclerView adapter for a multiple-choice MaterialDialog list with a checkbox on each row.
 * Selected and disabled positions are kept as IntArrays. toggleItem builds the new selection, and
 * updateSelection posts ItemSelected or ItemDeselected payloads so the payload overload flips only
 * the checkboxes that changed. The selection callback runs at once on each toggle, or, when
 * waiting for an action button, later through reset. updateItems and setDisabledIndices rebind the
 * whole list.
 */
package unnamed

import android.view.ViewGroup

import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView

import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.actions.hasActionButtons

class ListChoiceAdapter(
  private var dialog: MaterialDialog,
  private var items: List<CharSequence>,
  disabledItems: IntArray?,
  initialSelection: IntArray,
  private val waitForActionButton: Boolean,
  private val allowEmptySelection: Boolean,
  private var selection: ((MaterialDialog, IntArray, List<CharSequence>) -> Unit)?
) : RecyclerView.Adapter<SelectableContactViewHolder>(), ListStateHolder<CharSequence, (MaterialDialog, IntArray, List<CharSequence>) -> Unit> {

  /**
   * Holds positions into items, in toggle order, because toggleItem appends each newly selected
   * position at the end.
   */
  private var selectedIndices: IntArray = initialSelection
  private var disabledIndices: IntArray = disabledItems ?: intArrayOf()

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onCreateViewHolder(
    viewGroup: ViewGroup,
    viewType: Int
  ): SelectableContactViewHolder {
    val inflate = AnalyticsLogger2.inflate(viewGroup, dialog.dialogContext, R.layout.ez_listitem_singlechoice)
    val viewHolder = SelectableContactViewHolder(inflate, this)
    AnalyticsLogger2.applyTextColor(viewHolder.getTitleView(), dialog.dialogContext, R.attr.colorText)
    val resolveThemeAttrs =
        dialog.resolveThemeAttrs(intArrayOf(R.attr.md_control, R.attr.colorAccent))
    CompoundButtonCompat.setButtonTintList(
        viewHolder.getCheckBox(), AnalyticsLogger2.color(dialog.dialogContext, resolveThemeAttrs[1], resolveThemeAttrs[0])
    )
    return viewHolder
  }

  override fun reset() {
    // With allowEmptySelection false, an empty selection skips the callback: [] gives no call,
    // while [2] calls it with items[2].
    if (allowEmptySelection || selectedIndices.isNotEmpty()) {
      selection?.invoke(
          dialog, selectedIndices, selectedIndices.map { i -> items[i] }
      )
    }
  }

  override fun onBindViewHolder(
    holder: SelectableContactViewHolder,
    index: Int
  ) {
    holder.setItemEnabled(!disabledIndices.contains(index))
    holder.getCheckBox().isChecked = selectedIndices.contains(index)
    holder.getTitleView().text = items[index]
    holder.itemView.background = DialogItemBackground.create(
        dialog
    )
    if (dialog.getBodyTypeface() != null) {
      holder.getTitleView().typeface = dialog.getBodyTypeface()
    }
  }

  override fun onBindViewHolder(
    holder: SelectableContactViewHolder,
    index: Int,
    payloads: MutableList<Any>
  ) {
    val payload = payloads.firstOrNull()
    // An identity check against the ItemSelected and ItemDeselected objects lets a selection
    // change flip just the checkbox, without rebinding the text, background or typeface.
    if (payload === ItemSelected) {
      holder.getCheckBox().isChecked = true
      return
    } else if (payload === ItemDeselected) {
      holder.getCheckBox().isChecked = false
      return
    }
    super.onBindViewHolder(
        holder, index, payloads
    )
    super.onBindViewHolder(
        holder, index, payloads
    )
  }

  override fun updateItems(
    items: List<CharSequence>,
    listener: ((MaterialDialog, IntArray, List<CharSequence>) -> Unit)?
  ) {
    this.items = items
    listener?.let { this.selection = it }
    notifyDataSetChanged()
  }

  /**
   * Compares old and new positions: with old [1,3] and new [3,4], position 1 gets ItemDeselected,
   * 4 gets ItemSelected, and 3 is not notified.
   */
  private fun updateSelection(value: IntArray) {
    val old = selectedIndices
    selectedIndices = value
    old.forEach {
      if (!value.contains(it)) {
        this.notifyItemChanged(
            it, ItemDeselected
        )
      }
    }
    value.forEach {
      if (!old.contains(it)) {
        notifyItemChanged(
            it, ItemSelected
        )
      }
    }
  }

  override fun setDisabledIndices(indices: IntArray) {
    disabledIndices = indices
    notifyDataSetChanged()
  }

  fun toggleItem(index: Int) {
    val indices = selectedIndices.toMutableList()
    // On a MutableList<Int>, Kotlin's remove takes an element, so this drops the value index
    // rather than the entry at that position.
    if (indices.contains(index)) indices.remove(index) else indices.add(index)
    updateSelection(indices.toIntArray())

    // When waiting for an action button, a toggle only enables or disables the positive button.
    // Otherwise the callback runs at once, and with auto-dismiss on and no action buttons the
    // dialog closes.
    if (waitForActionButton && dialog.hasActionButtons()) {
      dialog.setActionButtonEnabled(
          ActionButton.POSITIVE, allowEmptySelection || selectedIndices.isNotEmpty()
      )
    } else {
      selection?.invoke(
          dialog, selectedIndices, selectedIndices.map { i -> items[i] }
      )
      if (dialog.autoDismissEnabled && !dialog.hasActionButtons()) {
        dialog.dismiss()
      }
    }
  }
}
