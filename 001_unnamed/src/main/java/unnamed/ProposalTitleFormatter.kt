/*
 * Formats proposal numbers, zero-padding single-digit values to two characters, either alone,
 * after a title, or before a name.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

object ProposalTitleFormatter {
    fun formatProposalTitle(context: Context, proposalNumber: Int, title: String?): String {
        val number = formatNumber(proposalNumber, prefix = null)

        // A null or blank title falls back to the localized format string; otherwise 7 with
        // "Quote" gives "Quote #07".
        return if (title.isNullOrBlank()) {
            context.getLocalizedString(R.string.price_proposal_title_format, number)
        } else {
            "$title #${number}"
        }
    }

    /**
     * Only one-character strings are padded: 7 gives "#07", 12 gives "#12", and a null prefix
     * turns 7 into "07".
     */
    fun formatNumber(proposalNumber: Int, prefix: String? = "#") = "${prefix.orEmpty()}${
        with(proposalNumber.toString()) {
            if (this.length == 1) "0$this" else this
        }
    }"

    fun formatNumberedTitle(proposalNumber: Int, name: String): String {
        return "#${
            with(proposalNumber.toString()) {
                if (this.length == 1) "0$this" else this
            }
        } $name"
    }
}
