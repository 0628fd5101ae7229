/*
 * Hosts FilesIssuesFragment in a toolbar screen with a close icon and a localized issues title.
 * Callers start it with the Intent from createIntent, which carries no extras.
 */
package ai.sync.calls.file.feature.issues

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.FilesIssuesFragment
import unnamed.getLocalizedString

class FilesIssuesActivity : BackActivity() {

    override val layoutId = R.layout.activity_with_fragment_and_toolbar

    /**
     * A close icon replaces the usual back arrow for navigation.
     */
    override fun getNavigationIcon(): Int = R.drawable.ic_close_white_24dp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getLocalizedString(R.string.issues_title)
        // The fragment is added only on first creation. After a configuration change the fragment
        // manager restores the existing fragment, so adding it again would stack a second copy in
        // the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, FilesIssuesFragment())
                .commit()
        }
    }

    companion object {
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, FilesIssuesActivity::class.java)
        }
    }
}
