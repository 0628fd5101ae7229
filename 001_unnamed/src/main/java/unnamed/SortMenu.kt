package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.children

/** A popup of sort choices: the items of its layout that have ids, each shown checked or not. */
class SortMenu(context: Context, @LayoutRes layoutId: Int) : FileContextMenu(context, layoutId) {

    private val items: List<View>
        get() = (contentView as? ViewGroup)?.children?.filter { it.id != View.NO_ID }?.toList().orEmpty()

    /** Picking an item closes the menu and reports the item's id. */
    fun setOnItemSelected(listener: (Int) -> Unit) {
        items.forEach { item -> addItem(item.id) { listener(item.id) } }
    }

    fun uncheckAll() {
        items.forEach { it.isSelected = false }
    }

    fun checkItem(@IdRes id: Int) {
        findItemView(id)?.isSelected = true
    }
}
