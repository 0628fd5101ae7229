package ai.sync.calls.file.feature.search

import ai.sync.calls.activity.search.FullSearchActivity
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.FileSearchFragment

/** Lists every file found for the query in the intent's KEY_QUERY extra. */
class FileSearchActivity : FullSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getString(R.string.files)
        showFragment(FileSearchFragment())
    }
}
