package unnamed

import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.tormetia.leader.R

class BoardToolbarController(private val boardFragment: BoardFragment) {

    /**
     * Clears the translucent flag and sets the draw-system-bar flag so the window paints
     * statusBarColor.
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
        boardFragment.boardBinding.searchToolbar.bindSearchToolbar(boardFragment, boardFragment.mainNavigation, boardFragment.mainViewModel)

        // The cancel and delete buttons both return to the default toolbar and drop focus after
        // calling the view model.
        boardFragment.boardBinding.cancelSelectionBtn.setSafeClickListener {
            boardFragment.viewModel.cancelSelection()
            showDefaultToolbar()
            boardFragment.clearAllFocus()
        }

        boardFragment.boardBinding.deleteSelectedBtn.setSafeClickListener {
            boardFragment.viewModel.deleteSelected()
            showDefaultToolbar()
            boardFragment.clearAllFocus()
        }
    }

    fun showSelectionToolbar() {
        boardFragment.boardBinding.run {
            searchToolbar.hide()
            selectionToolbar.show()
            removeToolbar.hide()
            // Resets the remove toolbar background to main, even though it is hidden here.
            removeToolbar.setBackgroundColor(ContextCompat.getColor(boardFragment.requireContext(), R.color.main))
            setStatusBarColor(R.color.main)
        }
    }

    fun showDefaultToolbar() {
        boardFragment.boardBinding.run {
            searchToolbar.show()
            selectionToolbar.hide()
            removeToolbar.hide()
            removeToolbar.setBackgroundColor(ContextCompat.getColor(boardFragment.requireContext(), R.color.main))
            // With FeatureFlags.alwaysEnabled the default status bar uses card_bg, otherwise main.
            setStatusBarColor(if (FeatureFlags.alwaysEnabled) R.color.card_bg else R.color.main)
        }
    }

    /**
     * A null removeBtnResId leaves the current label text unchanged.
     */
    fun showRemoveMode(isCancelMode: Boolean, removeBtnResId: Int?) {
        boardFragment.clearAllFocus()
        boardFragment.boardBinding.run {
            searchToolbar.hide()
            selectionToolbar.hide()
            removeToolbar.show()
            removeBtnResId?.let {
                removeBtnText.setText(it)
            }

            // Cancel mode shows cancelDragBtn and hides removeBtn, otherwise the reverse, so only
            // one is visible.
            if (isCancelMode) {
                removeBtn.hide()
                cancelDragBtn.show()

                // Scale is reset to 0 first so the button always grows from nothing to full size
                // over 250 ms.
                cancelDragBtn.scaleX = 0f
                cancelDragBtn.scaleY = 0f
                cancelDragBtn.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(250)
                    .start()
            } else {
                removeBtn.show()
                cancelDragBtn.hide()

                removeBtn.scaleX = 0f
                removeBtn.scaleY = 0f
                removeBtn.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(250)
                    .start()
            }

            // The status bar uses board_cancel_drag in cancel mode and main otherwise.
            setStatusBarColor(if (isCancelMode) R.color.board_cancel_drag else R.color.main)
        }
    }
}
