/*
 * Parcelize-generated Parcelable that pairs a contact UUID with its extended data.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactExtendedInfo(
    val contactUuid: String,
    val extendedData: ContactExtendedData
) : Parcelable
