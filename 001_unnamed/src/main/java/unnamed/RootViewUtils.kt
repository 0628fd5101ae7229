package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

private val noOpHandler: (ViewBinding) -> Unit = {}

/**
 * The unchecked cast holds because the lambda never reads its argument.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> getNoOpHandler(): (T) -> Unit = noOpHandler as (T) -> Unit

fun findContentRootView(activity: Activity): View? {
    val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        ?: run {
            ErrorLogger.log("Activity has no content view")
            return null
        }
    // Only a single child counts as the root; none or several are logged and give null.
    return when (rootView.childCount) {
        0 -> {
            ErrorLogger.log("Content view has no children. Provide a root view explicitly")
            null
        }

        1 -> rootView.getChildAt(0)
        else -> {
            ErrorLogger.log("More than one child view found in the Activity content view")
            null
        }
    }
}
