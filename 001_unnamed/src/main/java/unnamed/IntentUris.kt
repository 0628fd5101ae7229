/*
 * Gathers the content URIs an incoming intent carries, from its clip data or its data field.
 */
package unnamed

import android.content.Intent
import android.net.Uri

fun extractUris(intent: Intent): List<Uri> {
    val info = intent.clipData
    // Clip data items take precedence, so the data URI is read only when there are no clip items,
    // and the result is empty if neither is present.
    if (info != null && info.itemCount > 0) {
        val list = ArrayList<Uri>()
        for (i in 0 until info.itemCount) {
            list.add(info.getItemAt(i).uri)
        }
        return list
    }
    val item = intent.data
    return if (item != null) listOf(item) else emptyList()
}
