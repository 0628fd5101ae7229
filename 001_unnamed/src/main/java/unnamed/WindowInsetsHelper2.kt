/*
 * Window and system-bar helpers. They give the display's full real size, read status and
 * navigation bar heights from the platform's dimension resources, and color the status bar. The
 * status bar height falls back to 25 dp when its resource is missing, and the navigation bar
 * height falls back to 0 on failure. setStatusBarColor records any exception to Crashlytics
 * instead of throwing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.ceil

object WindowInsetsHelper2 {
    fun getDisplaySize(context: Context): Point {
        val manager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = manager.defaultDisplay
        val displaySize: Point = Point()
        // getRealSize includes areas such as system bars, unlike getSize.
        display.getRealSize(displaySize)
        return displaySize
    }

    /**
     * @param context used or get StatusBar height
     * @return height of status bar
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resources = context.getResources()
        // getIdentifier returns 0 when no such resource exists, hence the > 0 check.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        } else {
            // Falls back to 25 dp in pixels, rounded up; for example, density 2.75 gives 68.75,
            // which becomes 69 px.
            val s = 25 * resources.getDisplayMetrics().density
            result = ceil(s.toDouble()).toInt() // s is converted to pixel units
        }
        return result
    }

    /**
     * @param context used or get NavigationBar height
     * @return height of NavigationBar
     */
    fun getNavigationBarHeight(context: Context): Int {
        try {
            val rid: Int =
                context.getResources().getIdentifier("navigation_bar_height", "dimen", "android")
            // A missing resource gives id 0, and getDimensionPixelSize then throws
            // Resources.NotFoundException; the catch turns that into a result of 0.
            return context.getResources().getDimensionPixelSize(rid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun setStatusBarColor(activity: Activity, statusBarColor: Int) {
        try {
            val window: Window = activity.getWindow()
            // The translucent flag must be cleared and bar-background drawing enabled, or the
            // color set below has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Outside dark mode, the light-bar flags make status and navigation icons dark; in
            // dark mode no flags are changed, so earlier ones stay.
            if (!activity.isDarkMode()) {
                window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            }
            // statusBarColor is a color resource id, which is resolved to an actual color value
            // here.
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor))

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
