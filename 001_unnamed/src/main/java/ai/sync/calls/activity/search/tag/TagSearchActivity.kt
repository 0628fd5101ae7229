/*
 * Opens a tag search screen that uses the KEY_NAME extra as its action bar title and hands the
 * search itself to a TagSearchFragment through showFragment.
 */
package ai.sync.calls.activity.search.tag

import ai.sync.calls.activity.search.FullSearchActivity
import android.os.Bundle
import unnamed.TagSearchFragment

class TagSearchActivity : FullSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty title instead of null.
        val searchName = intent.getStringExtra(KEY_NAME) ?: ""
        supportActionBar?.title = searchName
        showFragment(TagSearchFragment())
    }

    companion object {
        const val KEY_NAME = "KEY_NAME"
    }

}
