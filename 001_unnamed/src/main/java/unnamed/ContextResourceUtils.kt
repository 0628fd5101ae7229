/*
 * Context helpers that turn resource lookups into nullable results. A missing color is logged to
 * the settings store's error log and returns null, and a drawable name that is null, blank or
 * unknown returns null instead of an id of 0.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColorOrNull(@ColorRes id: Int): Int? {
    return try {
        ContextCompat.getColor(this, id)
    } catch(e: Resources.NotFoundException) {
        ComponentRegistry.getSettingsStore().error("Invalid resource $id, ${e.message}")
        null
    }
}

fun Context.getDrawableIdOrNull(name: String?) : Int? {
    name?.let { drawableName ->
        if(drawableName.isNotBlank() == true) {
            // If resources is null the function returns null at once.
            val id = resources?.getIdentifier(drawableName, "drawable", packageName) ?: return null
            // Both branches reject an id of 0, which getIdentifier returns when no drawable has
            // that name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (id != 0) return id;
            } else if (id != Resources.ID_NULL) {
                return id;
            }
        }
    }
    return null
}
