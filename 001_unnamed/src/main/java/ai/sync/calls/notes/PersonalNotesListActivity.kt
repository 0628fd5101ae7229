/*
 * Shows the personal notes list by placing a PersonalNotesFragment into the R.id.content
 * container, and also passes the saved state to addFragmentIfNew.
 */
package ai.sync.calls.notes

import ai.sync.base.ui.BaseLocalizedActivity
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.addFragmentIfNew

class PersonalNotesListActivity : BaseLocalizedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content)
        addFragmentIfNew(PersonalNotesFragment.create(), savedInstanceState, R.id.content)
    }
}
