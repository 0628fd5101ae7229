package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * order and description may be null, while qty and amount are always present.
 */
@Parcelize
data class PriceProposalItem(
    val order: Int?,
    val description: String?,
    val qty: Double,
    val amount: Double,
) : Parcelable
