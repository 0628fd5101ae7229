/*
 * Parcelable tag with identifier, title and color string, passable through bundles and intents.
 */
package unnamed

import android.os.Parcelable

interface Tag : Parcelable {
    val uuid: String

    val title: String

    val color: String
}
