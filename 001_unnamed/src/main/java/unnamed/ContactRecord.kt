/*
 * Parcelable record with a uuid, optional content, and created and updated timestamps.
 */
package unnamed

import android.os.Parcelable

interface ContactRecord : Parcelable {

    val createdAt: Long
    val updatedAt: Long
    val content: String?
    val uuid: String
}
