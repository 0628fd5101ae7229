/*
 * Implements SuggestedNotesView as a navigator. Most callbacks start an Activity from the
 * fragment's host Activity, with the intent built from the injected context. The others show a
 * dialog, open the other app or return to the welcome screen. Two of the launches also send an
 * analytics event.
 */
package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.businesscard.feature.view.BusinessCardViewActivity
import ai.sync.calls.menu.promo.DesktopPromoActivity
import ai.sync.calls.menu.promo.WhatsNewActivity
import ai.sync.calls.menu.settings.SettingsActivity
import ai.sync.calls.priceproposal.feature.list.ProposalListActivity
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity
import ai.sync.calls.stream.workspace.ui.WorkspaceActivity

import android.content.Context

import androidx.fragment.app.Fragment

import com.tormetia.leader.R

class MainNavigatorImpl(
    private val fragment: Fragment,
    private val context: Context,
    private val calendarNavigation: SyncAiNavigator,
    private val activityNavigation: ContactActionRouter2,
    private val analyticsTracker: AnalyticsTracker
): SuggestedNotesView {

    /**
     * Shows the features-request dialog through the fragment's child fragment manager, so the
     * dialog belongs to this fragment.
     */
    override fun showLoading() {
        FeaturesRequestDialog.showFeaturesRequest(fragment.childFragmentManager)
    }

    override fun invoke() {
        // Opens the Sync AI app, or its store page when it is not installed.
        calendarNavigation()
    }

    /**
     * requireActivity throws if the fragment is not attached; the same holds for every launch
     * below.
     */
    override fun hideLoading() {
        fragment.requireActivity().startActivity(SettingsActivity.createIntent(context))
    }

    override fun showEmptyState() {
        fragment.requireActivity().startActivity(EditBusinessCardActivity.createIntent(context))
    }

    override fun showError() {
        fragment.requireActivity().startActivity(ProposalListActivity.createIntent(context))
    }

    override fun closeScreen() {
        // Called once the logout has cleared the data: back to the welcome screen.
        activityNavigation.openWelcome()
    }

    /**
     * The url is passed into the business card viewer's intent rather than opened in a browser.
     */
    override fun openUrl(url: String) {
        fragment.requireActivity().startActivity(BusinessCardViewActivity.createIntent(context, url))
    }

    /**
     * Shows a logout confirmation; the callback runs only from the positive button.
     */
    override fun showConfirmDialog(confirmCallback: () -> Unit) {
        showConfirmDialog(
            fragment.requireContext(),
            R.string.logout_confirm,
            R.string.sign_out,
            onPositive = { confirmCallback() }
        )
    }

    /**
     * The analytics event is sent after startActivity returns.
     */
    override fun showProgress() {
        fragment.requireActivity().startActivity(DesktopPromoActivity.createIntent(context))
        analyticsTracker.trackEvent("Open_desktop_promotion")
    }

    override fun refreshNotes() {
        fragment.requireActivity().startActivity(WhatsNewActivity.createIntent(context))
        analyticsTracker.trackEvent("Open_whats_new_promotion")
    }

    override fun showNotes() {
        fragment.requireActivity().startActivity(WorkspaceActivity.createIntent(context))
    }

    /**
     * This intent is built with intent() instead of createIntent().
     */
    override fun showSuggestions() {
        fragment.requireActivity().startActivity(TeamMatesActivity.intent(context))
    }
}
