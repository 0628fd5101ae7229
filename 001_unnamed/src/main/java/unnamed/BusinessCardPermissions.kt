package unnamed

import android.Manifest

/** The card's SMS message goes out through the assistant, which needs to send SMS. */
object BusinessCardPermissions {
    fun required() = arrayOf(Manifest.permission.SEND_SMS)
}
