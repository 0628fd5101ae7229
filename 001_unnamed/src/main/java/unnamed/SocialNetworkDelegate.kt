package unnamed

import android.text.InputType
import android.view.View
import com.tormetia.leader.R

/** The card editor's social network link rows (EditBusinessCardModule's socialNetworkAdapter). */
class SocialNetworkDelegate(viewModel: BusinessCardViewContract) : EditableTextItem<ContactField.SocialNetwork>(viewModel) {
    override val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
    override val titleRes = R.string.business_card_social_network

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactField.SocialNetwork

    // The link's site is told by its domain (Other when none matches)
    override fun onValueChanged(view: View, text: String?, position: Int) {
        viewModel.onSocialNetworkChanged(text, findSiteByLink(text) ?: UrlType.Other, position)
    }
}
