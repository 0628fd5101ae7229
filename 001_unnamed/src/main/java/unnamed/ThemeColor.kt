/*
 * Parcelable pairing of a color int with an optional color name.
 */
package unnamed

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemeColor(@ColorInt val color: Int, val colorName: String?) : Parcelable
