/*
 * Forwards contact assignments to the DAO and attaches logging and analytics side effects to the
 * returned Completable, leaving its success or error unchanged for the subscriber. The
 * single-contact path logs the start, the completion and any error, with the contact id cut to its
 * first eight characters. The list path logs the contact count and, on completion only, records a
 * Change_assign_to analytics event and a debug log.
 */
package unnamed

import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter

class AssignContactUseCase(
    private val contactDAO: ContactDao,
    private val analyticsTracker: AnalyticsTracker
) {

    fun assignContact(contactId: String, memberId: String): Completable {
        Log.d("ASSIGN_CONTACT",
            "AssignContactUseCase.assignContact: uuid=${contactId.take(8)}, memberId=$memberId")
        return contactDAO.assignContact(contactId, memberId)
            .doOnComplete { logAssignDone(contactId, memberId) }
            .doOnError(AssignContactErrorHandler(contactId))
    }

    fun assignContactList(contactIds: List<String>, memberId: String): Completable {
        Log.d("ASSIGN_CONTACT",
            "AssignContactUseCase.assignContactList: ${contactIds.size} contacts, memberId=$memberId")
        // No error hook is attached here, so list failures reach the subscriber without being
        // logged by this class.
        return contactDAO.assignContactList(contactIds, memberId)
            .doOnComplete {
                analyticsTracker.trackEvent(
                    "Change_assign_to",
                    mapOf("Type" to "3 dots")
                )
                DebugLogger.log(LogCategory.TEAM_MEMBER, {
                    "assignContactList $contactIds to $memberId"
                })
            }
    }

    private fun logAssignDone(contactId: String, memberId: String) {
        Log.d("ASSIGN_CONTACT",
            "AssignContactUseCase.assignContact DONE: uuid=${contactId.take(8)}")
        DebugLogger.log(LogCategory.TEAM_MEMBER, {
            "assignContact $contactId to $memberId"
        })
    }

    private class AssignContactErrorHandler(private val uuid: String) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Reports through Sentry's logcat adapter; doOnError only observes the error, so it
            // still reaches the subscriber.
            SentryLogcatAdapter.e("ASSIGN_CONTACT",
                "AssignContactUseCase.assignContact ERROR: uuid=${uuid.take(8)}, error=$t")
        }
    }
}
