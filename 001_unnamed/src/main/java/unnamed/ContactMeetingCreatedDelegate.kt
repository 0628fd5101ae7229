/*
 * Remembers one contact uuid while another activity runs, and when request code 123 returns
 * RESULT_OK, it marks that contact as having meetings, emits the uuid on uuidSubject and shows the
 * meeting_created string. The caller sets the uuid with withContactUuid before starting the
 * activity. It keeps the uuid across recreation with saveState and restoreState, and drops it
 * through the clear methods once the host is finishing. Subscriptions made in onActivityResult are
 * collected in disposables.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject

class ContactMeetingCreatedDelegate constructor(
        private val context: Context,
        private val contactInfoUseCase: ContactInfoUseCase
) {

    /**
     * Volatile, so a write on one thread is seen by reads on another.
     */
    @Volatile
    private var pendingContactUuid: String? = null
    private val disposables = CompositeDisposable()
    val uuidSubject = PublishSubject.create<String>()

    fun onActivityResult(requestCode: Int, resultCode: Int): Boolean {
        // Returns true for request 123 with RESULT_OK even when no uuid is pending, so the result
        // counts as handled; any other pair returns false.
        return if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            pendingContactUuid?.let { contactUuid ->
                createMeeting(contactUuid)
                        .handleCompletable()
                        .subscribeCompletableComplete {
                            showMeetingCreated()
                        }.addTo(disposables)
            }
            true
        } else {
            false
        }
    }

    /**
     * Returns this for chaining; a later call replaces the earlier uuid.
     */
    fun withContactUuid(contactUuid: String): ContactMeetingCreatedDelegate {
        pendingContactUuid = contactUuid
        return this
    }

    /**
     * The uuid is kept while the activity is not finishing.
     */
    fun clearIfActivityFinishing(activity: Activity) {
        if (activity.isFinishing) {
            clearPendingContact()
        }
    }

    fun clearIfFragmentFinishing(fragment: Fragment) {
        // requireActivity throws if the fragment is not attached to an activity.
        if (fragment.requireActivity().isFinishing) {
            clearPendingContact()
        }
    }

    fun clearPendingContact() {
        pendingContactUuid = null
    }

    /**
     * Writes nothing when no uuid is pending.
     */
    fun saveState(outState: Bundle) {
        pendingContactUuid?.let { uuid ->
            outState.putString(KEY_CONTACT_UUID, uuid)
        }
    }

    /**
     * A null bundle or a missing key leaves the current uuid as it is rather than clearing it.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getString(KEY_CONTACT_UUID)?.let { savedUuid ->
            pendingContactUuid = savedUuid
        }
    }

    /**
     * The uuid reaches uuidSubject only after setHasMeetings completes, so an error emits nothing.
     */
    fun createMeeting(contactUuid: String): Completable =
            contactInfoUseCase.setHasMeetings(contactUuid, true)
                    .doOnComplete {
                        uuidSubject.onNext(contactUuid)
                    }

    private fun showMeetingCreated() = context.showToastResource(R.string.meeting_created)

    private companion object {
        private const val KEY_CONTACT_UUID = "contact-meeting-created-delegate-key-contact-uuid"
    }
}
