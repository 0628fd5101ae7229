package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Single-choice list. The chosen index lives in dialog.extras under "activated_index", which
 * onItemClicked, onBindViewHolder and invokeActivatedCallback all share.
 */
public class CurrencyAdapter internal constructor(
    private var dialog: MaterialDialog,
    private var items: List<CharSequence?>,
    private var waitForPositiveButton: Boolean,
    private var selectionCallback: ((MaterialDialog, Int, CharSequence?) -> Unit)?
) : RecyclerView.Adapter<CurrencyAdapter.ItemViewHolder>() {

    public class ItemViewHolder internal constructor(itemView: View, private val adapter: CurrencyAdapter) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        public val textView: TextView

        init {
            itemView.setOnClickListener(this)
            val container = itemView as ViewGroup
            // The item layout's root must be a ViewGroup whose first child is a TextView, or these
            // casts throw.
            textView = container.getChildAt(0) as TextView
        }

        override fun onClick(v: View) {
            adapter.onItemClicked(adapterPosition)
        }
    }

    override fun getItemCount(): Int = this.items.size

    internal fun onItemClicked(pos: Int) {
        // With a positive button to wait for, a click only moves the highlight. The callback waits
        // for invokeActivatedCallback.
        if (this.waitForPositiveButton && DialogUtils.hasActionButton(this.dialog, DialogButton.POSITIVE)) {
            val prevSelected = this.dialog.extras.get("activated_index") as? Int
            this.dialog.extras[("activated_index")] = pos
            // Redraws both the old row and the new row, so only one row shows as activated.
            if (prevSelected != null) {
                notifyItemChanged(prevSelected)
            }
            notifyItemChanged(pos)
        } else {
            if (selectionCallback != null) {
                selectionCallback!!.invoke(dialog, pos, items[pos])
            }

            // The dialog closes itself only when auto-dismiss is on and it has no action buttons.
            if (!this.dialog.isAutoDismissEnabled || DialogUtils.hasActionButtons(this.dialog)) {
                return
            }

            this.dialog.dismiss()
        }
    }

    override fun onBindViewHolder(itemViewHolder: ItemViewHolder, index: Int) {
        val currentItem = items[index]
        itemViewHolder.textView.text = currentItem
        itemViewHolder.itemView.background = DialogListUtils.getItemBackground(dialog)
        val activatedIndex = dialog.extras.get("activated_index") as? Int
        val isActivated = activatedIndex != null && activatedIndex == index
        itemViewHolder.itemView.isActivated = isActivated

        if (dialog.bodyTypeface != null) {
            itemViewHolder.textView.typeface = dialog.bodyTypeface
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val listItem = AnalyticsLogger2.inflate(parent, dialog.windowContext, R.layout.md_listitem)
        val itemViewHolder = CurrencyAdapter.ItemViewHolder(listItem, this)
        AnalyticsLogger2.applyThemeColor(itemViewHolder.textView, dialog.windowContext, R.attr.md_color_content)
        return itemViewHolder
    }

    internal fun invokeActivatedCallback() {
        val activatedIndex = dialog.extras.get("activated_index") as? Int
        if (activatedIndex != null) {
            if (selectionCallback != null) {
                selectionCallback!!.invoke(dialog, activatedIndex, items[activatedIndex])
            }

            // The index is removed after delivery, so a second call does nothing.
            dialog.extras.remove("activated_index")
        }
    }

    companion object
}
