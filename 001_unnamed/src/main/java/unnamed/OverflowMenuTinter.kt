package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.tormetia.leader.R

/**
 * Tints the overflow menu icon black.
 */
internal object OverflowMenuTinter {

    /**
     * Tints the overflow menu icon black if the context is an [Activity]
     * and the icon is found in its view hierarchy.
     */
    fun tintOverflowIcon(context: Context) {
        // Contexts that are not an Activity, such as an application context, are silently ignored.
        val activity = context as? Activity ?: return

        // If the icon is not in the hierarchy yet, nothing is tinted.
        activity.window?.decorView?.findViewById<ImageView>(R.id.overflow_menu_id)?.let { overflowIcon ->
            ImageViewCompat.setImageTintList(overflowIcon, ColorStateList.valueOf(Color.BLACK))
        }
    }

    /**
     * Applies the tint through [postToMainThread].
     */
    fun applyOverflowIconTint(context: Context) {
        // The tint runs later on the main thread, not during this call.
        postToMainThread { tintOverflowIcon(context) }
    }
}
