/*
 * Toolbar screen titled with the localized files string that hosts FilesListFragment. createIntent
 * packs FileListArgs into the launching Intent.
 */
package ai.sync.calls.file.feature.list

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.FileListArgs
import unnamed.FilesListFragment
import unnamed.getLocalizedString

class FileListActivity : BackActivity() {

    override val layoutId = R.layout.activity_with_fragment_and_toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getLocalizedString(R.string.files)

        // This is skipped on recreation, because the restored fragment is already in the
        // container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, FilesListFragment())
                .commit()
        }
    }

    companion object {
        fun createIntent(context: Context, args: FileListArgs): Intent {
            // The args travel under "key-args", so any reader of this extra must use that exact
            // key.
            return Intent(context, FileListActivity::class.java).putExtra("key-args", args)
        }
    }
}
