/*
 * Shows Material alert dialogs that list choices and report the chosen index through a callback.
 * Three variants bind rows with a custom ArrayAdapter. The row at the preselected index gets the
 * accent color and is marked selected and activated, and a tap on any row passes its position
 * straight to the callback. These variants differ only in defaults and in the item source: plain
 * strings, or IdBasedItem entries whose textRes is shown. The single-choice variant instead stores
 * the tapped index locally and delivers it only when OK is pressed.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

object SelectionDialogs {

/**
 * Example: items [A, B, C] with selectedIndex 1 shows B accent-colored, and tapping C calls
 * onSelected(2). A selectedIndex outside 0 until items.size highlights no row.
 */
fun showItemListDialog(
    context: Context,
    items: List<String>,
    selectedIndex: Int,
    title: String?,
    @StyleRes dialogStyle: Int,
    @LayoutRes listItemLayout: Int,
    @IdRes textViewId: Int,
    onSelected: (index: Int) -> Unit,
) {
    MaterialAlertDialogBuilder(context, dialogStyle).apply {
        // A null title leaves the dialog without a title.
        title?.let { setTitle(it) }

        // getView is overridden only to apply the highlight; the row count still comes from the
        // same items list held by the base adapter.
        setAdapter(object : ArrayAdapter<String>(context, listItemLayout, items) {
            private val inflater = LayoutInflater.from(context)

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row keeps the color and state it had at its old position, so every
                // one of them is reassigned below for each position.
                val rowView = convertView ?: inflater.inflate(listItemLayout, parent, false)

                val colorRes: Int = if (position == selectedIndex) {
                    R.color.colorAccent
                } else {
                    R.color.primaryTextColor
                }
                // setTextColor needs a resolved color value, not a resource id, so ContextCompat
                // turns the resource into an ARGB int.
                val textColor = ContextCompat.getColor(context, colorRes)

                rowView.findViewById<TextView>(textViewId).apply {
                    // Selected and activated are set on the whole row rather than on the text
                    // view, so state-based drawables on the row reflect the highlight as well.
                    rowView.isSelected = position == selectedIndex
                    setTextColor(textColor)
                    text = items[position]
                }
                rowView.isActivated = position == selectedIndex

                return rowView
            }
        }) { dialog, which ->
            onSelected.invoke(which)
        }
        .create()
        .show()
    }
}

/**
 * Renders and handles taps exactly as showItemListDialog does. Here the title defaults to none,
 * and the layout and text view id default to the checkmark item layout and R.id.textView.
 */
fun showStringListDialog(
    context: Context,
    items: List<String>,
    selectedIndex: Int,
    title: String? = null,
    @StyleRes dialogStyle: Int,
    @LayoutRes listItemLayout: Int = R.layout.item_pick_checkmark,
    @IdRes textViewId: Int = R.id.textView,
    onSelected: (index: Int) -> Unit,
) {
    MaterialAlertDialogBuilder(context, dialogStyle).apply {
        title?.let { setTitle(it) }

        setAdapter(object : ArrayAdapter<String>(context, listItemLayout, items) {
            private val inflater = LayoutInflater.from(context)

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // As above, a reused row gets its color, state and text reset for this position.
                val rowView = convertView ?: inflater.inflate(listItemLayout, parent, false)

                val colorRes: Int = if (position == selectedIndex) {
                    R.color.colorAccent
                } else {
                    R.color.primaryTextColor
                }
                val textColor = ContextCompat.getColor(context, colorRes)

                rowView.findViewById<TextView>(textViewId).apply {
                    rowView.isSelected = position == selectedIndex
                    setTextColor(textColor)
                    text = items[position]
                }
                rowView.isActivated = position == selectedIndex

                return rowView
            }
        }) { dialog, which ->
            onSelected.invoke(which)
        }
        .create()
        .show()
    }
}

/**
 * Variant for arrays of IdBasedItem: each row shows the string resource given by the item's
 * textRes instead of a raw string.
 */
fun <T> showTextResArrayDialog(
    context: Context,
    items: Array<T>,
    selectedIndex: Int,
    title: String?,
    @StyleRes dialogStyle: Int,
    @LayoutRes listItemLayout: Int,
    @IdRes textViewId: Int,
    onSelected: (index: Int) -> Unit,
) where T : IdBasedItem {
    MaterialAlertDialogBuilder(context, dialogStyle).apply {
        title?.let { setTitle(it) }

        // The adapter is built straight over the array; getView sets the text itself, so the
        // items' toString is never used.
        setAdapter(object : ArrayAdapter<T>(context, listItemLayout, items) {
            private val inflater = LayoutInflater.from(context)

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val rowView = convertView ?: inflater.inflate(listItemLayout, parent, false)

                val colorRes: Int = if (position == selectedIndex) {
                    R.color.colorAccent
                } else {
                    R.color.primaryTextColor
                }
                val textColor = ContextCompat.getColor(context, colorRes)

                rowView.findViewById<TextView>(textViewId).apply {
                    rowView.isSelected = position == selectedIndex
                    setTextColor(textColor)
                    // setText with a resource id looks the string up when the row is bound, so
                    // textRes must name an existing string resource or the lookup throws.
                    setText(items[position].textRes)
                }
                rowView.isActivated = position == selectedIndex

                return rowView
            }
        }) { dialog, which ->
            onSelected.invoke(which)
        }
        .create()
        .show()
    }
}

/**
 * Radio-list dialog: tapping a row only records it, and onSelected runs after OK only if a row was
 * tapped. Example: open with selectedItemOrdinal 2 and press OK without tapping, and nothing is
 * delivered, because selectedIndex is still -1.
 */
fun showSingleChoiceDialog(
    context: Context,
    items: List<String>,
    selectedItemOrdinal: Int,
    title: String?,
    @StyleRes dialogStyle: Int,
    @LayoutRes listItemLayout: Int,
    @IdRes textViewId: Int,
    onSelected: (index: Int) -> Unit,
) {
    // The choice is only remembered here and delivered on the positive button.
    var selectedIndex: Int = -1

    MaterialAlertDialogBuilder(context, dialogStyle).apply {
        title?.let { setTitle(it) }

        // This adapter sets only the text. Which row shows as checked is left to the dialog's
        // single-choice list, which starts from selectedItemOrdinal.
        setSingleChoiceItems(object : ArrayAdapter<String>(context, listItemLayout, items) {
            private val inflater = LayoutInflater.from(context)

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // No color or state is set per row here, so a reused row only needs its text
                // replaced.
                val rowView = convertView ?: inflater.inflate(listItemLayout, parent, false)
                rowView.findViewById<TextView>(textViewId).apply {
                    text = items[position]
                }

                return rowView
            }
        }, selectedItemOrdinal) { dialog, which ->
            selectedIndex = which
        }.	setNegativeButton(R.string.cancel) { dialog, which -> }
            .setPositiveButton(R.string.ok) { dialog, which ->
                // which will be equal to -1 for DialogInterface.BUTTON_POSITIVE
                if (selectedIndex != -1) {
                    // Runs only after a row tap has set selectedIndex. Cancel has an empty
                    // handler, so cancelling delivers nothing.
                    onSelected.invoke(selectedIndex)
                }
            }
            .create()
            .show()
    }
}
}
