/*
 * Extension that builds an activity view-binding property by passing the binder and the destroy
 * callback to ActivityViewBindingProvider.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

fun <A : ComponentActivity, T : ViewBinding> ComponentActivity.activityViewBinding(
    onViewDestroyed: (T) -> Unit,
    viewBinder: (A) -> T
): ViewBindingProperty2<A, T> = ActivityViewBindingProvider(
    onViewDestroyed = onViewDestroyed,
    viewBinder = viewBinder
)
