package unnamed

import androidx.lifecycle.LiveData

/** A full-search screen's phone actions: the contact and number to call, and the number to copy. */
interface SearchListener {
    val resolvedContact: LiveData<ShortContactInfo>
    val contactUpdates: LiveData<ShortContactInfo>
}
