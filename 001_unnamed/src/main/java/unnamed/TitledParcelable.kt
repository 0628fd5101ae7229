/*
 * Parcelable type that also exposes a title string.
 */
package unnamed

import android.os.Parcelable

interface TitledParcelable : Parcelable {
    val title: String
}
