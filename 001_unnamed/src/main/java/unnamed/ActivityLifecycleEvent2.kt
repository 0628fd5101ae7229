package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

/**
 * One activity lifecycle callback. The activity is held weakly, so a replayed event does not keep
 * a finished activity alive.
 */
data class ActivityLifecycleEvent2(
    val activityReference: WeakReference<Activity>,
    val event: Lifecycle.Event,
    val savedInstanceState: Bundle? = null
)
