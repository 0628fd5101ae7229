/*
 * Hosts an EditTagFragment under a toolbar titled with the edit-tag string, and hands out the
 * contact UUID extra of the launching intent through getContactUuid.
 */
package ai.sync.calls.tag.edit

import ai.sync.calls.common.presentation.BackActivity
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.EditTagFragment

@Deprecated("for undo use new navigation")
class EditTagActivity : BackActivity() {

    companion object {
        const val EXTRA_UUID = "EXTRA_UUID"
    }

    override val layoutId: Int = R.layout.activity_with_fragment_and_toolbar

    override val screenName: String = "EditTagActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.title = getString(R.string.edit_tag)

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, EditTagFragment(), null)
                .commit()
        }
    }

    fun getContactUuid(): String? = intent.getStringExtra(EXTRA_UUID)
}
