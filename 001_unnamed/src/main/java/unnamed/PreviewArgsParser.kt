/*
 * Rebuilds the preview screen's presenter arguments from the extras of the launching intent. The
 * file uri and proposal extras must be present, or the !! throws. A missing number becomes 0, and
 * missing draft or duplicate flags become false.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.preview.PreviewPriceProposalActivity
import android.net.Uri
import androidx.core.content.IntentCompat

class PreviewArgsParser {

    fun extractArgs(activity: PreviewPriceProposalActivity) = EditPriceProposalPresenter.Arguments(
        uri = IntentCompat.getParcelableExtra(
            activity.intent,
            "EXTRA_FILE_URI",
            Uri::class.java
        )!!,
        proposal = IntentCompat.getParcelableExtra(
            activity.intent,
            "EXTRA_PROPOSAL_PREVIEW_DATA",
            PriceProposalPreview::class.java
        )!!,
        number = activity.intent.getIntExtra("EXTRA_NUMBER", 0),
        isDraft = activity.intent.getBooleanExtra("EXTRA_IS_DRAFT", false),
        isDuplicate = activity.intent.getBooleanExtra("EXTRA_IS_DUPLICATE", false)
    )
}
