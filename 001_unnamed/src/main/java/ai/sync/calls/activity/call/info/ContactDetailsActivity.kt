/*
 * Adds to the base contact screen a card-background status bar, a toolbar set up with a null
 * second argument, and an edit action that refreshes the hosted ContactDetailsFragment.
 */
package ai.sync.calls.activity.call.info

import ai.sync.calls.contact.ContactDetailsFragment
import android.os.Bundle
import android.view.MenuItem
import com.tormetia.leader.R
import unnamed.WindowInsetsHelper2
import unnamed.setupToolbar

open class ContactDetailsActivity : BaseContactDetailsActivity() {
    /**
     * This is null when the nav host slot holds no fragment or holds a fragment of another type.
     */
    val contactDetailsFragment: ContactDetailsFragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? ContactDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate, so it replaces the white status bar that the base class
        // sets in dark mode.
        WindowInsetsHelper2.setStatusBarColor(this, R.color.card_bg)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit) {
            contactDetailsFragment?.refreshContact()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setupToolbar() {
        getToolbar().setupToolbar(this, null)
    }
}
