/*
 * Shows who created an item and when: bindCreatedBy loads an image for the creator's user into one
 * child view and sets a localized "created" line with the user's title and full date-time on
 * another.
 */
package ai.sync.calls.priceproposal.feature.view

import ah.NameFormatter
import ai.sync.base.ui.StringFormatter
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tormetia.leader.R
import kj.CreatedBy
import s0.CreatedByFooterBinding
import w9.layoutInflater
import w9.loadImage

class CreatedByFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created during construction, so its child views exist before bindCreatedBy is first called.
     */
    val binding = CreatedByFooterBinding.inflate(context.layoutInflater, this)

    fun bindCreatedBy(createdBy: CreatedBy) {
        binding.createdByImage.loadImage(createdBy.user)
        binding.createdByText.text = StringFormatter.format(
            context,
            R.string.pp_created, createdBy.user.title,
            NameFormatter.formatFullDateTime(createdBy.date)
        )
    }
}
