package unnamed

import android.os.Parcelable

/**
 * Parcelable, so records can travel in Intent extras and Bundles; content may be null.
 */
interface ContactRecord : Parcelable {

    fun getCreatedAt(): Long
    fun getUpdatedAt(): Long
    fun getContent(): String?
    fun getUuid(): String
}
