package unnamed

import androidx.annotation.StringRes

/**
 * An enum-like item whose shown text is a string resource.
 */
interface IdBasedItem {
    @get:StringRes
    val textRes: Int
}
