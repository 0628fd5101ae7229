package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * A popup menu whose items are the views of a layout. An item's action runs after the menu is
 * dismissed.
 */
open class FileContextMenu(val context: Context, @LayoutRes layoutId: Int) : PopupWindow(
    LayoutInflater.from(context).inflate(layoutId, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {

    /** Where [showAt] places the menu by default: at the end of its anchor. */
    var gravity: Int = GRAVITY_END

    init {
        isOutsideTouchable = true
    }

    fun findItemView(@IdRes id: Int): View? = contentView.findViewById(id)

    fun addItem(@IdRes id: Int, action: () -> Unit) {
        findItemView(id)?.setOnClickListener {
            dismiss()
            action()
        }
    }

    fun setOnItemClick(@IdRes id: Int, action: () -> Unit) = addItem(id, action)

    fun setActionListener(@IdRes id: Int, action: () -> Unit) = addItem(id, action)

    fun setItemAction(@IdRes id: Int, action: () -> Unit) = addItem(id, action)

    fun setItemVisible(@IdRes id: Int, visible: Boolean) {
        findItemView(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Sets the text of the [textId] view inside the item [itemId]. */
    fun updateItem(@IdRes itemId: Int, @IdRes textId: Int, text: CharSequence?) {
        findItemView(itemId)?.findViewById<TextView>(textId)?.text = text
    }

    /** Sets the image of the [iconId] view inside the item [itemId]. */
    fun setIcon(@IdRes itemId: Int, @IdRes iconId: Int, @DrawableRes icon: Int) {
        findItemView(itemId)?.findViewById<ImageView>(iconId)?.setImageResource(icon)
    }

    /** Checks or unchecks the [checkId] box inside the item [itemId]. */
    fun setCheckBoxBoolean(@IdRes itemId: Int, @IdRes checkId: Int, checked: Boolean) {
        findItemView(itemId)?.findViewById<CompoundButton>(checkId)?.isChecked = checked
    }

    /** Shows the menu under [anchor]; a [rotateTo] angle turns the anchor while the menu is open. */
    fun show(anchor: View, rotateTo: Float = 0f) {
        if (rotateTo != 0f) {
            val start = anchor.rotation
            anchor.animate().rotation(rotateTo).start()
            setOnDismissListener { anchor.animate().rotation(start).start() }
        }
        showAsDropDown(anchor)
    }

    /** Shows the menu under [anchor], aligned to its start ([GRAVITY_START]) or end ([GRAVITY_END]). */
    fun showAt(anchor: View, gravity: Int) {
        val alignment = if (gravity == GRAVITY_START) Gravity.START else Gravity.END
        showAsDropDown(anchor, 0, 0, alignment)
    }

    companion object {
        const val GRAVITY_START = 1
        const val GRAVITY_END = 2
    }
}
