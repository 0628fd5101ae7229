/*
 * Checks a possibly null price total's discount for invalid input and, when it finds a problem,
 * builds a centred, single-line snackbar for it through SnackbarHelper. The errorType property
 * decides the error, and showErrorType maps it to a message.
 */
package unnamed

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.tormetia.leader.R
import unnamed.TotalAdapter.DiscountEvent
import unnamed.TotalAdapter.DiscountEvent.Reset
import unnamed.TotalAdapter.DiscountEvent.UpToSubtotal

object ProposalErrorSnackbars {

    fun showTotalError(view: View,total: PriceTotal?): Snackbar? {
        // A null total, a null or zero discount, or a valid discount all give a null error type,
        // so no snackbar is built.
        val errorType = total.errorType ?: return null
        return view.showErrorType(errorType)
    }
    fun View.showErrorType(errorType: TotalAdapter.DiscountEvent) : Snackbar? = when {
        errorType == Reset -> makeSnackbarByResId(R.string.price_proposal_enter_up_to_100)
        (errorType is UpToSubtotal) -> makeSnackbarWithMessage(context.getString(R.string.price_proposal_enter_up_to_subtotal,errorType.value.toInt().toString()))
        else -> null
    }

    fun View.makeSnackbarByResId(
        @StringRes msgResId: Int,
    ) = SnackbarHelper.makeSnackbar(
        this,
        msg = msgResId,
        textAlign = TextAlignment.CENTER,
        snackDuration = -1,
        maxLines = 1
    )

    fun View.makeSnackbarWithMessage(
        msg: String,
    ) = SnackbarHelper.makeSnackbar(
        this,
        msg,
        textAlign = TextAlignment.CENTER,
        snackDuration = -1,
        maxLines = 1
    )

    fun hasError(total : PriceTotal?) : Boolean = total.errorType != null

    /**
     * Example: ByPercentage 120 or -5 gives Reset. ByAmount 50 with subtotal 40 and a nonzero
     * total gives UpToSubtotal(40). If total is 0.0, the same amount gives null.
     */
    val PriceTotal?.errorType: DiscountEvent? get() =
        this?.discount?.let { discount ->
            val discountType = discount.type
            val value = discount.value
            if (value == 0f || discountType == null) null else when (discountType) {
                DiscountType.ByPercentage ->
                    if (value >= 100 || value < 0) Reset else null
                DiscountType.ByAmount ->
                    if ((value > subtotal) && total != 0.0)
                        UpToSubtotal(subtotal) else null
                else -> unreachable()
            }
    }
}
