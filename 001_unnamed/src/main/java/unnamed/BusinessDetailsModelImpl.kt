package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.businesscard.feature.searchcontact.SearchContactActivity
import ai.sync.calls.businesscard.feature.share.SingleContactShare
import ai.sync.calls.businesscard.feature.view.BusinessCardViewFragment
import ai.sync.calls.menu.settings.SettingsActivity

/**
 * Where the card view screen's menu leads (BusinessCardViewModule). The editor answers request 133
 * with the card's new URL, which BusinessCardViewFragment.onActivityResult loads.
 */
class BusinessDetailsModelImpl(private val fragment: BusinessCardViewFragment) : BusinessCardViewNavigation {

    override fun shareBusinessCard(url: String) {
        SingleContactShare.startShareChooser(fragment.requireActivity(), url)
    }

    override fun openSettings() {
        fragment.startActivity(SettingsActivity.createIntent(fragment.requireContext(), "mode_show_automessages"))
    }

    override fun openEditor() {
        fragment.startActivityForResult(EditBusinessCardActivity.createIntent(fragment.requireContext()), 133)
    }

    override fun sendBusinessCard() {
        fragment.startActivity(SearchContactActivity.createIntent(fragment.requireContext()))
    }
}
