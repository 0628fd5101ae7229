/*
 * A footer row showing who created an item and when. Its binding is inflated into the view at
 * construction, and bindCreatedBy then fills the avatar and the label from one CreatedByInfo.
 */
package ai.sync.calls.priceproposal.feature.view.priceproposal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tormetia.leader.R
import unnamed.CreatedByFooterBinding
import unnamed.CreatedByInfo
import unnamed.formatTimestampLabel
import unnamed.inflater
import unnamed.getLocalizedString
import unnamed.setContactAvatar

class CreatedByFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = CreatedByFooterBinding.inflate(context.inflater, this)

    fun bindCreatedBy(createdBy: CreatedByInfo) {
        binding.avatar.setContactAvatar(createdBy.member)
        // pp_created receives two arguments in this order: the member title, then the creation
        // timestamp formatted by formatTimestampLabel.
        binding.label.text = context.getLocalizedString(
            R.string.pp_created,
            createdBy.member.title,
            createdBy.createdAt.formatTimestampLabel()
        )
    }
}
