/*
 * Collects helpers for showing a fallback toast, reading this app's package info and starting
 * activities without a missing handler throwing into the caller.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

object AndroidUtils {

    /**
     * The help-center page and the support address the FAQ screen opens. This build is tied to no
     * help desk, so it names none; the e-mail then opens with no recipient.
     */
    const val zendeskHelpCenterKey: String = ""
    const val helpEmail: String = ""

    fun showToast(context: Context) {
        Toast.makeText(context.applicationContext, R.string.app_not_found_for_chosen_operation, Toast.LENGTH_SHORT).show()
    }

    fun showToastFromFragment(fragment: Fragment) {
        Toast.makeText(
            fragment.requireActivity().applicationContext, R.string.app_not_found_for_chosen_operation, Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Flags 0 asks for the basic package info with no extra sections.
     */
    fun getPackageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)



    /**
     * Returns true once startActivity has been called. A null intent or an
     * ActivityNotFoundException runs runWhenFailedRunnable and returns false, and the exception is
     * logged first. Pass null as the runnable to fail silently; other exceptions still propagate.
     */
    fun startActivitySafely(
        context: Context,
        intent: Intent?,
        runWhenFailedRunnable: Runnable? = Runnable { showToast(context) },
    ): Boolean {
        return try {
            if (intent == null) {
                runWhenFailedRunnable?.run()
                return false
            }
            context.startActivity(intent)
            true
        } catch (ex: ActivityNotFoundException) {
            CrashReporter.logException(ex)
            runWhenFailedRunnable?.run()
            false
        }
    }

    /**
     * Same contract as startActivitySafely, but starts from the fragment. The default fallback
     * calls requireActivity, so the fragment must still be attached when it runs.
     */
    fun startFragmentActivitySafely(
        fragment: Fragment,
        intent: Intent?,
        runWhenFailedRunnable: Runnable? = Runnable { showToastFromFragment(fragment) }
    ): Boolean {
        return try {
            if (intent == null) {
                runWhenFailedRunnable?.run()
                return false
            }
            fragment.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            CrashReporter.logException(e)
            runWhenFailedRunnable?.run()
            false
        }
    }
}
