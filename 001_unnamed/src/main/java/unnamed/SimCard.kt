package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One active SIM, as SimCardManager reads it from its SubscriptionInfo.
 */
@Parcelize
data class SimCard(
    val subscriptionId: Int,
    val slotIndex: Int,
    val phoneNumber: String?,
    val displayName: String?,
    val iconTint: Int,
    val iccId: String?,
    val carrierName: String?,
    val countryIso: String?,
) : Parcelable {
    /**
     * The key under which the SIM's selection is stored.
     */
    val id: SimCardId
        get() = SimCardId(subscriptionId, phoneNumber)
}
