/*
 * Hosts one EditMessagesFragment under a toolbar layout, adding it only on first creation, and
 * plays a slide-out animation whenever the screen closes.
 */
package ai.sync.calls.aftercall.message.edit

import ai.sync.calls.common.presentation.BackActivity
import android.os.Bundle
import com.tormetia.leader.R
import unnamed.EditMessagesFragment

class EditMessagesActivity : BackActivity() {

    override val screenName: String = "EditMessagesActivity"

    override val layoutId: Int = R.layout.activity_with_fragment_and_toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, EditMessagesFragment(), "TAG_EDIT_MESSAGE")
                .commit()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out)
    }
}
