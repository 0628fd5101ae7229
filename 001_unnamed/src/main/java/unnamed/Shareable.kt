/*
 * Parcelable shared item with optional uuid, text content and optional SmsReceiver state.
 */
package unnamed

import android.os.Parcelable

interface Shareable : Parcelable {
    val uuid: String?
    val content: String
    fun getState(): SmsReceiver?
}
