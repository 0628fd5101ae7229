/*
 * Keeps an editable flag and a selection-mode flag for a list and switches between the modes.
 * setEditable and setSelectionMode check the current state first, call enterSelectionMode or
 * exitSelectionMode, store the new flag, then rebind the whole list through listAdapter.
 * Subclasses supply the toolbar, the action-mode callback and the onSelectionChanged hook.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

abstract class SelectableListAdapter<T>(
    private val recyclerView: RecyclerView,
    private val toolbar: Toolbar,
    private val adapter: Provider<DelegatingDiffAdapter>
) : BindingListAdapter<T>() {

    private val defaultActionModeCallback: ActionModeCallback = DefaultActionModeCallback()
    open var actionModeHolder: SelectionActionModeCallback3<T>? = null
    private var canEdit = true
    private var inEditMode = false
    abstract val mainToolbar: Toolbar
    abstract val actionModeCallback: ActionModeCallback

    open fun setEditable(canEdit: Boolean) {
        if (isEditable != canEdit) {
            // Turning editing off first leaves selection mode, so the action mode is finished
            // before canEdit becomes false.
            if (!canEdit) {
                exitSelectionMode()
            }
            setCanEdit(canEdit)
            listAdapter.get().notifyDataSetChanged()
        }
    }

    open fun setSelectionMode(edit: Boolean) {
        // Entering is refused while the list is not editable, and a request for the mode already
        // active returns before any rebind.
        if (edit && !isEditable || isSelectionMode == edit) {
            return
        }
        if (edit) {
            enterSelectionMode()
        } else {
            exitSelectionMode()
        }
        setInEditMode(edit)
        listAdapter.get().notifyDataSetChanged()
    }

    abstract fun onSelectionChanged()
    abstract val listAdapter: Provider<DelegatingDiffAdapter>
    abstract val listRecyclerView: RecyclerView
    open val isEditable: Boolean
        get() = canEdit
    open val isSelectionMode: Boolean
        get() = inEditMode

    open fun setCanEdit(canEdit: Boolean) {
        this.canEdit = canEdit
    }

    open fun setInEditMode(inEditMode: Boolean) {
        this.inEditMode = inEditMode
    }

    open fun enterSelectionMode() {
        if (isEditable && !isSelectionMode) {
            actionModeHolder = mainToolbar.startSelectionActionMode(
                this,
                actionModeCallback
            )

            // The drawable the callback receives is kept in savedDrawable. exitSelectionMode
            // passes it back to postCloseButtonUpdate and then clears it.
            mainToolbar.postCloseButtonUpdate { savedDrawable = it }

            setInEditMode(true)
            onSelectionChanged()
        }
    }

    /**
     * The current mode is not checked, so every call clears the holder, sets inEditMode false and
     * still calls onSelectionChanged.
     */
    open fun exitSelectionMode() {
        val drawable = savedDrawable
        if (drawable != null) {
            mainToolbar.postCloseButtonUpdate(drawable) { }
            savedDrawable = null
        }
        actionModeHolder?.actionMode?.finish()
        actionModeHolder = null
        setInEditMode(false)
        onSelectionChanged()
    }

    open fun handleMenuItem(id: Int): Boolean {
        return false
    }

    private var savedDrawable: Drawable? = null

    class DefaultActionModeCallback : ActionModeCallback
}
