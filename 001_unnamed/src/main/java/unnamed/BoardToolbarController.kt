/*
 * Switches the board screen's top bar among three modes (search toolbar, column-edit toolbar and
 * remove bar) by toggling visibility on the fragment's binding, and recolors the status bar to
 * match each mode. setupToolbar wires the search view and the edit cancel and apply buttons, which
 * both return to the default mode and clear input focus. Binding, view models and context are all
 * read through the fragment, so every call needs the fragment attached and its view created.
 */
package unnamed

import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tormetia.leader.R

class BoardToolbarController(private val boardFragment: BoardFragment) {

    /**
     * Clearing the translucent flag and adding the system-bar-background flag lets the window
     * paint statusBarColor; requireActivity throws if the fragment is detached.
     */
    fun setStatusBarColor(@ColorRes color: Int)
    {
        with(boardFragment.requireActivity().window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(boardFragment.requireContext(), color)
        }
    }

    fun setupToolbar() {
        boardFragment.binding.searchToolbarView.bindSearchToolbar(boardFragment, boardFragment.mainNavigation, boardFragment.mainViewModel)

        // Cancel discards the pending column edit and apply commits it, and each then restores the
        // search toolbar.
        boardFragment.binding.boardEditCancel.setSafeClickListener {
            boardFragment.viewModel.cancelColumnEdit()
            showDefaultToolbar()
            boardFragment.clearInputFocus()
        }

        boardFragment.binding.boardEditApply.setSafeClickListener {
            boardFragment.viewModel.commitColumnEdit()
            showDefaultToolbar()
            boardFragment.clearInputFocus()
        }
    }

    fun showSelectionToolbar() {
        boardFragment.binding.run {
            searchToolbarView.isVisible = false
            editBoardToolbar.isVisible = true
            removeItemToolbar.isVisible = false
            removeItemToolbar.setBackgroundColor(ContextCompat.getColor(boardFragment.requireContext(), R.color.main))
            setStatusBarColor(R.color.main)
        }
    }

    fun showDefaultToolbar() {
        boardFragment.binding.run {
            searchToolbarView.isVisible = true
            editBoardToolbar.isVisible = false
            removeItemToolbar.isVisible = false
            removeItemToolbar.setBackgroundColor(ContextCompat.getColor(boardFragment.requireContext(), R.color.main))
            // With FeatureFlags.alwaysEnabled the default status bar uses card_bg, otherwise the
            // same main color as the other modes.
            setStatusBarColor(if (FeatureFlags.alwaysEnabled) R.color.card_bg else R.color.main)
        }
    }

    fun showRemoveMode(isCancelMode: Boolean, removeBtnResId: Int?) {
        boardFragment.clearInputFocus()
        boardFragment.binding.run {
            searchToolbarView.isVisible = false
            editBoardToolbar.isVisible = false
            removeItemToolbar.isVisible = true
            // A null resource id leaves the remove button's current text as it was.
            removeBtnResId?.let {
                removeItemBtnText.setText(it)
            }

            // Cancel mode shows cancelItemBtn and hides removeItemBtn, otherwise the reverse, so only
            // one is visible.
            if (isCancelMode) {
                removeItemBtn.isVisible = false
                cancelItemBtn.isVisible = true

                // Starting at scale zero and animating to one over 250 ms makes the newly shown
                // button grow in; the remove branch does the same.
                cancelItemBtn.scaleX = 0f
                cancelItemBtn.scaleY = 0f
                cancelItemBtn.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(250)
                    .start()
            } else {
                removeItemBtn.isVisible = true
                cancelItemBtn.isVisible = false

                removeItemBtn.scaleX = 0f
                removeItemBtn.scaleY = 0f
                removeItemBtn.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(250)
                    .start()
            }

            setStatusBarColor(if (isCancelMode) R.color.board_cancel_drag else R.color.main)
        }
    }
}
