package ai.sync.calls.activity.search.contact

import ai.sync.calls.activity.search.FullSearchActivity
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.ContactSearchFragment

/** Lists every contact found for the query in the intent's KEY_QUERY extra. */
class ContactSearchActivity : FullSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getString(R.string.contacts_title)
        showFragment(ContactSearchFragment())
    }
}
