/*
 * Finds the single child of an activity's content view, logging an error and returning null when
 * the content view is missing, empty or has several children. It also offers one shared do-nothing
 * ViewBinding callback, cast to whatever binding type the caller needs. The RootViewUtils object
 * repeats these helpers under several names, and its root-view lookups throw instead of returning
 * null.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A single lambda instance is shared by every caller.
 */
private val noOpHandler: (ViewBinding) -> Unit = {}

/**
 * The unchecked cast holds because the lambda never touches its argument.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> getNoOpHandler(): (T) -> Unit = noOpHandler as (T) -> Unit

fun findContentRootView(activity: Activity): View? {
    val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        ?: run {
            ErrorLogger.logError("RootViewUtils", "Activity has no content view")
            return null
        }
    // Exactly one child counts as the root; zero or several give null.
    return when (rootView.childCount) {
        0 -> {
            ErrorLogger.logError("RootViewUtils", "Content view has no children. Provide a root view explicitly")
            null
        }

        1 -> rootView.getChildAt(0)
        else -> {
            ErrorLogger.logError("RootViewUtils", "More than one child view found in the Activity content view")
            null
        }
    }
}

/**
 * The same helpers under the names the activities and fragments call them by.
 */
object RootViewUtils {
    /**
     * Renamed because the default getter name would clash on the JVM with the getNoOpHandler
     * function below.
     */
    @get:JvmName("noOpHandlerValue")
    val noOpHandler: (ViewBinding) -> Unit = unnamed.noOpHandler

    fun <T : ViewBinding> getNoOpHandler(): (T) -> Unit = unnamed.getNoOpHandler()

    fun <T : ViewBinding> getNoOp(): (T) -> Unit = unnamed.getNoOpHandler()

    fun <T : ViewBinding> emptyCallback(): (T) -> Unit = unnamed.getNoOpHandler()

    fun <T : ViewBinding> emptyVbCallback(): (T) -> Unit = unnamed.getNoOpHandler()

    /**
     * The single child of the activity's content view; throws when there is none or more than one.
     */
    fun findRootView(activity: Activity): View =
        checkNotNull(unnamed.findContentRootView(activity)) { "Activity has no single root view" }

    /**
     * Unlike the top-level function of the same name, this throws rather than returning null.
     */
    fun findContentRootView(activity: Activity): View = findRootView(activity)
}
