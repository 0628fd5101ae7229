/*
 * Shows rows that are TagListItem values with a fixed layout and supplies the action-mode callback
 * for the list. Each action-mode event first goes to the callback built from the toolbar; then the
 * listener is told to dismiss when the mode starts and to refresh when it ends.
 */
package unnamed

import android.view.ActionMode
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R

open class ActionModeListBinder(
    recyclerView: RecyclerView,
    toolbar: Toolbar,
    adapter: Provider<DelegatingDiffAdapter>,
    listener: ContactListListener
) : TagListAdapter<TagListItem>(recyclerView, toolbar, adapter, listener) {

    override val layoutId: Int = R.layout.item_view_tag_list

    /**
     * Claims a row only when the item at that position is a TagListItem; any other item type is
     * left to other bindings.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is TagListItem
    }

    /**
     * Built through lazyNone from the toolbar passed to the constructor, and shared by the create
     * and destroy handlers below.
     */
    private val toolbarCallback by lazyNone {
        elevateActionModeToolbar(toolbar)
    }

    override val actionModeCallback = object : ActionModeCallback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu) {
            toolbarCallback.onCreateActionMode(mode, menu)
            // Runs after the toolbar callback has handled creation, so the listener sees the mode
            // already set up.
            listener.onDismiss()
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            toolbarCallback.onDestroyActionMode(mode)
            listener.onRefresh()
        }

    }
}
