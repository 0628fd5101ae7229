/*
 * Returns the given ContactSearchActivity unchanged, typed as its FragmentActivity supertype.
 */
package unnamed

import ai.sync.calls.activity.search.contact.ContactSearchActivity
import androidx.fragment.app.FragmentActivity

class ContactSearchHost {

    fun asFragmentActivity(host: ContactSearchActivity): FragmentActivity {
        return host
    }
}
