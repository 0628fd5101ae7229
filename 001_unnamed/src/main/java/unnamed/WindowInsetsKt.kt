/*
 * Provides extension helpers that read keyboard height and visibility and the system-window top
 * and bottom insets from WindowInsetsCompat.
 */
package unnamed

import android.webkit.WebResourceError
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.ime

val WindowInsetsCompat.imeHeight: Int
    get() {
        val insets = getInsets(ime())

        return insets.bottom
    }

val WindowInsetsCompat.imeVisible: Boolean get() = isVisible(ime())

val WindowInsetsCompat.top get() = systemWindowInsets.top

val WindowInsetsCompat.bottom get() = systemWindowInsets.bottom

/**
 * Formats the error as "code:description", using an empty description when it is null; for
 * example, errorCode 7 with no description gives "7:".
 */
fun WebResourceError.value() = "${errorCode}:${description ?: ""}"
