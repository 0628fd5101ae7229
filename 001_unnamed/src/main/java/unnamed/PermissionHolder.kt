package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** A permission row view: it asks through [permission], on the activity it is shown in. */
interface PermissionHolder {
    var permission: ContactsPermissionHelper

    /** The view's context (View.getContext). */
    fun getContext(): Context

    fun hostActivity(): FragmentActivity = getContext().findActivity() as FragmentActivity
}
