/*
 * Shows a single note screen whose content lives in the fragment held in the note container. Back
 * presses are offered to that fragment first when it implements BackPressHandler, and the
 * activity's default back behaviour runs only if the fragment declines. createIntent packs the
 * NoteArgs under the "note_info" extra; this class itself never reads that extra.
 */
package ai.sync.calls.activity.note

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.tormetia.leader.R
import unnamed.ActivityNoteBinding
import unnamed.BackPressHandler
import unnamed.NoteArgs
import unnamed.RootViewUtils
import unnamed.ViewInsetsHelper
import unnamed.activityViewBinding

class NoteActivity : BackActivity() {

    override val screenName: String = "NoteActivity"
    override val layoutId: Int = R.layout.activity_note

    private val binding by activityViewBinding(RootViewUtils.emptyCallback()) { activity: ComponentActivity ->
        ActivityNoteBinding.bind(RootViewUtils.findRootView(activity))
    }

    /**
     * The fragment's onBackPressed returns true when it consumed the press, for example by popping
     * its own state. False falls through to the activity's default, which normally closes the
     * screen.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.note)
        if (currentFragment is BackPressHandler) {
            val isPopped = currentFragment.onBackPressed()
            if (!isPopped) {
                super.onBackPressed()
            }
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyRootConfig()
        // The title is set only when the theme provides an action bar; without one the string is
        // not applied.
        if (supportActionBar != null) {
            setTitle(R.string.note)
        }
    }

    private fun applyRootConfig() {
        ViewInsetsHelper.applyInsets(binding.root) {
            it.updateInsets(statusBars = true, navigationBars = true) { applyEdges(top = true, right = true) }
        }
    }

    companion object {
        fun createIntent(context: Context, noteArgs: NoteArgs): Intent = Intent(context, NoteActivity::class.java).apply {
            putExtra("note_info", noteArgs)
        }
    }
}
