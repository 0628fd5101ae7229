package ai.sync.calls.activity.search.note

import ai.sync.calls.activity.search.FullSearchActivity
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.NoteSearchFragment

/** Lists every note found for the query in the intent's KEY_QUERY extra. */
class NoteSearchActivity : FullSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getString(R.string.notes)
        showFragment(NoteSearchFragment())
    }
}
