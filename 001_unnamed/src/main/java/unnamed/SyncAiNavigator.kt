/*
 * Launches a companion app identified by a fixed package id, or opens its store page when that
 * package is not installed. Each instance entry point (invoke, openContactMeeting, openSearch)
 * checks installation through PackageUtils first and falls back to openInstallPage.
 * openContactMeeting builds a contact intent and requests the SMS permissions. Only after the
 * first combined result arrives on the main thread does it start the intent from the fragment for
 * a result. The companion helpers run the same check without an instance and return either the
 * contact intent or a package intent.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class SyncAiNavigator(
    private val context: Context,
    private val fragment: Fragment,
    private val navigation: ActivityNavigation,
    private val rxPermissions: RxPermissions,
) : SyncAppLauncher {
    override operator fun invoke() {
        if (isSyncAppInstalled()) {
            navigation.openApp("me.sync.syncai")
        } else {
            openInstallPage()
        }
    }

    fun isSyncAppInstalled(): Boolean {
        return PackageUtils.isPackageInstalled(context, "me.sync.syncai")
    }

    fun openContactMeeting(contactMeetingInfo: ContactMeetingInfo) {
        if (isSyncAppInstalled()) {
            val intent = ActivityNavigation.createContactIntent(
                name = contactMeetingInfo.contactName,
                email = contactMeetingInfo.email,
                phone = contactMeetingInfo.phone,
                jobTitle = contactMeetingInfo.jobTitle,
                photoUri = contactMeetingInfo.photoUri,
            )
            try {
                // Takes the first combined permission result, subscribes on the default scheduler
                // and starts the intent on the main thread.
                rxPermissions.requestEachCombined(*PermissionState.smsPermissions)
                    .firstOrError()
                    .subscribeOnDefaultSingle()
                    .observeOnMain()
                    .subscribeSingleWithLogging(LogCategory.SMS, "request SMS permissions") { permissionResult: PermissionResult ->
                        startIntentForResult(intent, permissionResult)
                    }
            } catch (e: ActivityNotFoundException) {
                context.showToastResource(R.string.app_not_found_for_chosen_operation)
            }
        } else {
            openInstallPage()
        }
    }

    private fun startIntentForResult(intent: Intent, permissionResult: PermissionResult) {
        try {
            // A missing handler for the intent is caught here and shown to the user as a toast.
            fragment.startActivityForResult(intent, SHOW_CALENDAR_EVENT)
        } catch (e: ActivityNotFoundException) {
            context.showToastResource(R.string.app_not_found_for_chosen_operation)
        }
    }

    fun openInstallPage() {
        navigation.openStoreApp("me.sync.syncai")
    }

    fun openSearch(searchKey: String) {
        if (isSyncAppInstalled()) {
            navigation.openCalendarEvents(searchKey)
        } else {
            openInstallPage()
        }
    }

    companion object {
        fun isSyncAppInstalled(context: Context): Boolean {
            return PackageUtils.isPackageInstalled(context, "me.sync.syncai")
        }

        fun createIntent(
            context: Context,
            contactName: String,
            email: String?,
            phone: String?,
            jobTitle: String?,
            photoUri: String?,
        ): Intent {
            return if (isSyncAppInstalled(context)) {
                ActivityNavigation.createContactIntent(
                    name = contactName,
                    email = email,
                    phone = phone,
                    jobTitle = jobTitle,
                    photoUri = photoUri,
                )
            } else {
                ActivityNavigation.createPackageIntent(context, "me.sync.syncai")
            }
        }

        /**
         * Request code passed with the intent so the fragment's result callback can tell which
         * request is returning.
         */
        private const val SHOW_CALENDAR_EVENT = 123
    }
}
