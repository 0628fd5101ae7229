/*
 * Wires the shared search toolbar to a host fragment: the avatar/menu button opens the navigation
 * drawer, the search field starts SearchActivity with a shared-element transition, and the
 * notifications indicator calls dismissDialog on the view model. bindSearchToolbar binds the
 * create menu first, then chooses the mode switcher's icon and click action from the fragment's
 * concrete type. Two generic helpers start a selection action mode, either on a drag-list adapter
 * or on a recycler adapter, store the mode on that adapter and then notify it.
 */
package unnamed

import ai.sync.calls.activity.search.SearchActivity
import ai.sync.calls.board.view.SearchToolbarView
import ai.sync.calls.calls.feed.FeedFragment
import android.content.Intent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import com.woxthebox.draglistview.SelectableDragItemAdapter

/** Стандартное привязывание [SearchToolbarView] ко [fragment]. */
fun SearchToolbarView.bindSearchToolbar(fragment: Fragment, mainNavigation: DrawerOpener, mainViewModel: ContactListView) {
    val avatarAndMenu = binding.mainToolbar.binding.menuBtn
    val searchField = binding.mainToolbar.binding.searchTv
    avatarAndMenu.setSafeClickListener {
        mainNavigation.openNavDrawer()
    }
    searchField.setSafeClickListener {
        // The search field itself is the shared element, so it animates into the search screen.
        openSearchWithTransition(searchField, fragment, it)
    }
    binding.mainToolbar.binding.notificationsIndicator
        .setSafeClickListener {
            mainViewModel.dismissDialog()
        }

    bindCreateMenu(fragment)

    // Board and TagBoard fragments get the list-mode icon, while Feed and TagList get the
    // board-mode icon; the SwitchModeType picks the click action. For example, a TagListFragment
    // shows bg_board_mode, and a click calls showPermissions.
    when (fragment) {
        is BoardFragment ->
            bindModeToggle(
                mainViewModel,
                R.drawable.bg_list_mode,
                true,
                SwitchModeType.Calls
            )
        is FeedFragment ->
            bindModeToggle(
                mainViewModel,
                R.drawable.bg_board_mode,
                true,
                SwitchModeType.Calls
            )
        is TagBoardFragment ->
            bindModeToggle(
                mainViewModel,
                R.drawable.bg_list_mode,
                true,
                SwitchModeType.Tags
            )
        is TagListFragment ->
            bindModeToggle(
                mainViewModel,
                R.drawable.bg_board_mode,
                true,
                SwitchModeType.Tags
            )
        else ->
            binding.mainToolbar.binding.callsModeSwitcher
                .apply {
                    // Only visibility changes here, so any click listener set on the switcher by
                    // an earlier binding stays attached.
                    isVisible = false
                }
    }
}

/** Открытие [SearchActivity] из [fragment] */
private fun openSearchWithTransition(sharedView: AppCompatTextView, fragment: Fragment, clickedView: View) {
    val sharedElements: Array<Pair<View, String>> = arrayOf(
        Pair(sharedView, sharedView.transitionName)
    )
    // makeSceneTransitionAnimation uses the view's transitionName to match the element in the
    // started activity; requireActivity and requireContext throw if the fragment is not attached.
    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.requireActivity(), *sharedElements)
    val intent = Intent(fragment.requireContext(), SearchActivity::class.java)
    fragment.startActivity(intent, options.toBundle())
}

/** Привязка виджета переключения режимов. */
fun SearchToolbarView.bindModeToggle(mainViewModel: ContactListView, @DrawableRes icon: Int, isVisible: Boolean, switchModeType: SwitchModeType) {
    binding.mainToolbar.binding.callsModeSwitcher
        .apply {
            this.isVisible = isVisible
            // The !! makes a null drawable throw instead of leaving the switcher without an icon.
            setImageDrawable(ContextCompat.getDrawable(context, icon)!!)
            setSafeClickListener { view ->
                when (switchModeType) {
                    SwitchModeType.Calls -> {
                        mainViewModel.showLoading()
                    }
                    SwitchModeType.Tags -> {
                        mainViewModel.showPermissions()
                    }
                    else -> Unreachable.fail()
                }
            }
        }
}

/** Привязка виджета создания. */
fun SearchToolbarView.bindCreateMenu(fragment: Fragment) {
    // The create menu is shown only for ContactListFragment.
    val isVisible = fragment is ContactListFragment

    val menu = binding.mainToolbar.binding.optionsButton
    menu.isVisible = isVisible

    // The listener is chosen once, at bind time, and a hidden button still gets the empty
    // noOpClick.
    val listener: (View) -> Unit = when {
        // A new context menu with two items is built on every click.
        isVisible -> { it ->
            val menu = FileContextMenu(fragment.requireContext(), R.layout.create_new_contact_option_menu)

            // The cast holds because this branch is chosen only when the fragment is a
            // ContactListFragment.
            val viewModel = (fragment as ContactListFragment).viewModel

            // The fragment's view model is passed as ContactListActions, so this item calls
            // onDisabledListClosed on it.
            menu.addItem(R.id.menu_multiple_selection) { onMultipleSelectionClick(viewModel) }
            menu.addItem(R.id.menu_action_import_from_csv) { onImportCsvClick(fragment) }
            val anchor: AppCompatImageView = binding.mainToolbar.binding.optionsButton
            // The menu is anchored to the options button and uses its own gravity.
            menu.showAt(anchor, menu.gravity)
        }
        else -> ::noOpClick
    }

    val toolbar = binding.mainToolbar.binding.optionsButton
    toolbar.setSafeClickListener(listener)
}

private fun onMultipleSelectionClick(actions: ContactListActions) {
    actions.onDisabledListClosed()
}

private fun onImportCsvClick(contactsFragment: ContactListFragment) {
    contactsFragment.openCsvImport()
}

/** Пустой обработчик, когда меню создания скрыто. */
private fun noOpClick(v: View) {
}

fun <T : Any, VH: SelectableDragItemAdapter.SelectableViewHolder>
        SearchToolbarView.startDragSelectionActionMode(adapter: SelectableDragItemAdapter<T, VH>, recyclerView: RecyclerView): SelectionActionModeCallback<T, VH> {
    val callback = SelectionActionModeCallback(this, adapter, recyclerView)
    // startActionMode may return null; the mode is stored on the adapter before
    // onActionModeChanged, so the adapter sees the new mode when notified.
    adapter.actionMode = startActionMode(callback)
    adapter.onActionModeChanged()
    return callback
}

fun <T: FlipItem, VH: SelectableAdapter.SelectableViewHolder, RVH: RecyclerView.ViewHolder>
        Toolbar.startRecyclerActionMode(adapter: SelectableAdapter<T, VH, RVH>, actionModeCallback: ActionModeCallback): SelectionActionModeCallback2<T,VH,RVH> {
    val callback = SelectionActionModeCallback2(context, adapter, actionModeCallback)
    // Same order as the drag-list version, but the mode is stored in the adapter's
    // selectionDelegate before onSelectionModeChanged runs.
    adapter.selectionDelegate.setActionMode(startActionMode(callback))
    adapter.onSelectionModeChanged()
    return callback
}
