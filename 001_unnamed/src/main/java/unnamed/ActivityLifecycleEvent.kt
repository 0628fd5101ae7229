/*
 * Carries one lifecycle change: the activity, its class name and event type.
 */
package unnamed

import android.app.Activity

data class ActivityLifecycleEvent(val activity: Activity?, val className: String?, val type: ActivityLifecycleType)
