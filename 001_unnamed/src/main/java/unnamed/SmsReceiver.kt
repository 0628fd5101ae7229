package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One addressee of an SMS: the number it goes to, the contact it belongs to (if any), the name to
 * show and the SIM subscription to send it from (null for the default SIM).
 */
@Parcelize
data class SmsReceiver(
    val phoneNumber: String,
    val contactUuid: String?,
    val displayName: String?,
    val simSubscriptionId: Int?,
) : Parcelable
