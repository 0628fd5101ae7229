/*
 * Builds a ContactActionsNavigator2 from an activity, a fragment and the routing, calendar, phone,
 * snackbar, SMS and business card helpers. Each is passed through unchanged in the same order, and
 * no behavior is added.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class NavigationDelegate(
    activity: AppCompatActivity,
    fragment: Fragment,
    activityNavigation: ContactActionRouter2,
    calendarNavigation: SyncAiNavigator,
    phoneNumberHelper: PhoneNumberHelper,
    archiveSnackBarDelegate: ArchiveSnackbarHelper,
    sendSmsNavigation: FragmentSmsNavigator,
    sendBusinessCardNavigation: BusinessCardShareNavigator
) : ContactActionsNavigator2(
    activity,
    fragment,
    activityNavigation,
    calendarNavigation,
    phoneNumberHelper,
    archiveSnackBarDelegate,
    sendSmsNavigation,
    sendBusinessCardNavigation
)
