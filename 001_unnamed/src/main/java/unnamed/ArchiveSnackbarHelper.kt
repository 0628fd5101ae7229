/*
 * Shows an "archived" snackbar with an undo action and can dismiss it later. The fragment is
 * looked up through a lambda on each use. Board, feed and tag list fragments hand the snackbar to
 * MainActivity's current fragment, and a CallFragment anchors it in its main coordinator view. The
 * last snackbar shown is kept so dismissSnackbar can close it.
 */
package unnamed

import ai.sync.calls.calls.feed.FeedFragment
import ai.sync.calls.main.CallFragment
import ai.sync.calls.main.MainActivity
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.tormetia.leader.R

class ArchiveSnackbarHelper(private val fragmentOf: () -> Fragment) {
    /** An activity passes how to find the fragment it hosts (there is none yet when it is injected). */
    constructor(fragment: Fragment) : this({ fragment })

    /**
     * Calls the lambda on every read, so the fragment is resolved when the snackbar is shown, not
     * when the helper is built.
     */
    val fragment: Fragment get() = fragmentOf()

    private var snackbar: Snackbar? = null

    /**
     * Does nothing when no snackbar is held; clearing the field keeps a later call from dismissing
     * it again.
     */
    fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    fun showArchivedSnackbar(
        count: Int,
        onUndo: () -> Unit
    ) {
        // Falls back to the given fragment when the activity is not a MainActivity or has no
        // current fragment.
        val snackbarFragment = when (val fragment = fragment) {
            is BoardFragment, is FeedFragment, is TagListFragment, is TagBoardFragment -> (fragment.requireActivity() as? MainActivity)?.currentFragment
            else -> fragment
        } ?: fragment

        val view = when (snackbarFragment) {
            is CallFragment -> snackbarFragment.requireView().findViewById<View>(R.id.mainCoordinator)
            else -> snackbarFragment.requireView()
        }

        snackbar = SnackbarHelper2.showSnackbar(
            view = view,
            message = snackbarFragment.requireActivity().getString(
                R.string.contact_archived,
                count.toString()
            ),
            onAction = { onUndo() }
        )
    }

}
