/*
 * Routes contacts shared through intents to a screen that listens for them. Listeners are tracked
 * by hash code in an ordered list and a map of weak references, and the newest live one counts as
 * current. Contacts are read from an intent either as parcelables or as a JSON string under the
 * key "contact" or "contacts". Nothing is delivered unless the session storage reports both
 * isSyncing and isFirstLaunch.
 */
package ai.sync.calls.businesscard.feature.share

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.Intent
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import unnamed.ShareContact
import unnamed.ShareContactListener
import unnamed.UserSessionStorage
import unnamed.fromJsonOrNull
import unnamed.logInfo as intentLogInfo
import unnamed.logError

class ShareBusinessCardHandler(private val userSettings: UserSessionStorage, private val gson: Gson) {
    /**
     * Hash codes in registration order; getCurrentActivity uses the last one.
     */
    private val shownActivityIds = mutableListOf<Int>()
    /**
     * Weak references let a registered listener be garbage-collected. Listeners with equal hash
     * codes share one slot.
     */
    private val activityRefs = hashMapOf<Int, WeakReference<ShareContactListener>>()

    fun register(activity: ShareContactListener) {
        val key = activity.hashCode()
        shownActivityIds.add(key)
        activityRefs[key] = WeakReference(activity)
    }

    /**
     * Removes one list occurrence plus the map entry. After a duplicate register, the leftover
     * list entry has no reference, so getCurrentActivity returns null.
     */
    fun unregister(activity: ShareContactListener) {
        val key = activity.hashCode()
        shownActivityIds.remove(key)
        activityRefs.remove(key)
    }

    /**
     * Unlike onNewIntent, one intent can deliver both a single contact and a list. The proxy is
     * finished even when the session checks fail.
     */
    fun onCreateProxy(shareActivity: ShareBusinessCardProxyActivity) {
        val intent = shareActivity.intent
        if (intent!= null && userSettings.isSyncing &&
            userSettings.isFirstLaunch) {
            val contact = getSharedContact(gson, intent)
            if (contact != null) {
                ErrorLogger.logInfo("ShareBusinessCardHandler", "onCreateProxy:: contact: $contact")
                getCurrentActivity()?.onContactShared(contact)
            }
            val contacts = getSharedContacts(gson, intent)
            if (contacts != null) {
                ErrorLogger.logInfo("ShareBusinessCardHandler", "onCreateProxy:: contacts: $contacts")
                getCurrentActivity()?.onContactsShared(contacts)
            }
        }
        shareActivity.finish()
    }

    /**
     * Delivers to the given listener rather than the current one. It stops at the first match, so
     * a single contact wins over a list.
     */
    fun onNewIntent(activity: ShareContactListener, intent: Intent?) {
        ErrorLogger.logDebug("ShareBusinessCardHandler", "onNewIntent: ${intent?.intentLogInfo()}")
        if (intent != null && userSettings.isSyncing &&
            userSettings.isFirstLaunch) {
            val contact = getSharedContact(gson, intent)
            if (contact != null) {
                ErrorLogger.logInfo("ShareBusinessCardHandler", "onNewIntent:: contact: $contact")
                activity.onContactShared(contact)
                return
            }
            val contacts = getSharedContacts(gson, intent)
            if (contacts != null) {
                ErrorLogger.logInfo("ShareBusinessCardHandler", "onNewIntent:: contacts: $contacts")
                activity.onContactsShared(contacts)
                return
            }
        }
    }

    fun onShareSelected() {
        ErrorLogger.logDebug("ShareBusinessCardHandler", "onShareSelected")
    }

    // The most recently registered activity, if it is still alive
    fun getCurrentActivity(): ShareContactListener? {
        // Only the newest id is checked. If that listener was collected, the result is null and
        // there is no fallback to earlier registrations.
        val state = shownActivityIds.lastOrNull()
        val weakRef = state?.let { activityRefs[it] }
        return weakRef?.get()
    }

    companion object {

        /**
         * Tries the parcelable list first. If that throws or finds nothing, the same key is read
         * as a JSON string and parsed with Gson. Each failure is logged and gives null.
         */
        private fun getSharedContacts(gson: Gson, intent: Intent?): List<ShareContact>? {
            if (intent == null) return null
            val contacts = try {
                intent.getParcelableArrayListExtra<ShareContact>("contacts")
            } catch (e: Exception) {
                e.logError()
                null
            } ?: try {
                val string = intent.extras?.getString("contacts")
                string?.let { gson.fromJsonOrNull(it, object : TypeToken<List<ShareContact>>() {}) }
            } catch (e: Exception) {
                e.logError()
                null
            }
            return contacts
        }

        private fun getSharedContact(gson: Gson, intent: Intent?): ShareContact? {
            if (intent == null) return null
            val contact = try {
                // The as? cast turns a parcelable of another type into null, which moves control
                // to the JSON fallback.
                intent.getParcelableExtra<Parcelable>("contact") as? ShareContact
            } catch (e: Exception) {
                e.logError()
                null
            } ?: try {
                val string = intent.extras?.getString("contact")
                string?.let { gson.fromJsonOrNull(it, TypeToken.get(ShareContact::class.java)) }
            } catch (e: Exception) {
                e.logError()
                null
            }
            return contact
        }
    }
}
