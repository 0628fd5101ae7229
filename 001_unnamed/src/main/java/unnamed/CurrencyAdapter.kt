/*
 * Backs a single-choice list inside a MaterialDialog. A tap either records a pending choice and
 * redraws the old and new rows, when the positive button must confirm it, or reports the choice at
 * once and may dismiss the dialog. invokeActivatedCallback is the confirm step: it reports the
 * pending index and then clears it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.actions.hasActionButton
import com.afollestad.materialdialogs.actions.hasActionButtons

/**
 * Single-choice list. The chosen index lives in dialog.config under "activated_index", which
 * onItemClicked, onBindViewHolder and invokeActivatedCallback all share.
 */
public class CurrencyAdapter internal constructor(
    private var dialog: MaterialDialog,
    private var items: List<CharSequence?>,
    private var waitForPositiveButton: Boolean,
    private var selectionCallback: ((MaterialDialog, Int, CharSequence?) -> Unit)?
) : RecyclerView.Adapter<CurrencyAdapter.ItemViewHolder>() {

    /**
     * Expects the row layout's root to be a ViewGroup whose first child is a TextView; any other
     * layout fails the casts in init.
     */
    public class ItemViewHolder internal constructor(itemView: View, private val adapter: CurrencyAdapter) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        public val textView: TextView

        init {
            itemView.setOnClickListener(this)
            val container = itemView as ViewGroup
            textView = container.getChildAt(0) as TextView
        }

        override fun onClick(v: View) {
            adapter.onItemClicked(adapterPosition)
        }
    }

    override fun getItemCount(): Int = this.items.size

    internal fun onItemClicked(pos: Int) {
        // Example: rows 0 and 2 with confirmation on; tapping 2 after 0 stores 2 and refreshes
        // rows 0 and 2 so only row 2 shows as activated.
        if (this.waitForPositiveButton && this.dialog.hasActionButton(DialogButton.POSITIVE)) {
            val prevSelected = this.dialog.config.get("activated_index") as? Int
            this.dialog.config[("activated_index")] = pos
            if (prevSelected != null) {
                notifyItemChanged(prevSelected)
            }
            notifyItemChanged(pos)
        } else {
            if (selectionCallback != null) {
                selectionCallback!!.invoke(dialog, pos, items[pos])
            }

            // The dialog is dismissed only when auto-dismiss is on and the dialog has no action
            // buttons at all.
            if (!this.dialog.autoDismissEnabled || this.dialog.hasActionButtons()) {
                return
            }

            this.dialog.dismiss()
        }
    }

    override fun onBindViewHolder(itemViewHolder: ItemViewHolder, index: Int) {
        val currentItem = items[index]
        itemViewHolder.textView.text = currentItem
        // The selector background is applied on every bind, so recycled rows always get it back.
        itemViewHolder.itemView.background = AnalyticsLogger2.resolveDrawable(dialog.windowContext, attr = R.attr.md_item_selector)
        val activatedIndex = dialog.config.get("activated_index") as? Int
        // Only the row matching the stored index is activated; with no key stored, every row is
        // inactive.
        val isActivated = activatedIndex != null && activatedIndex == index
        itemViewHolder.itemView.isActivated = isActivated

        // With no body font set, the typeface is left unchanged.
        if (dialog.bodyFont != null) {
            itemViewHolder.textView.typeface = dialog.bodyFont
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val listItem = with(AnalyticsLogger2) { parent.inflate<View>(dialog.windowContext, R.layout.md_listitem) }
        val itemViewHolder = CurrencyAdapter.ItemViewHolder(listItem, this)
        // Text color is set once when the holder is created, not on each bind.
        with(AnalyticsLogger2) { itemViewHolder.textView.maybeSetTextColor(dialog.windowContext, R.attr.md_color_content) }
        return itemViewHolder
    }

    internal fun invokeActivatedCallback() {
        val activatedIndex = dialog.config.get("activated_index") as? Int
        if (activatedIndex != null) {
            if (selectionCallback != null) {
                selectionCallback!!.invoke(dialog, activatedIndex, items[activatedIndex])
            }

            // The key is removed after reporting, so a second call reports nothing.
            dialog.config.remove("activated_index")
        }
    }

    companion object
}
