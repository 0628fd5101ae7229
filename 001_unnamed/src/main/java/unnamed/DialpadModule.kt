/*
 * Wires up the dialpad screen. It names the dialpad view model class and builds the suggestion
 * list adapter from three delegates in a fixed order. It reads an optional starting number from
 * the activity intent. It also supplies a special-code handler as the router for contact phone
 * actions.
 */
package unnamed

import ai.sync.calls.dialer.feature.dialpad.DialpadActivity
import ai.sync.calls.dialer.feature.dialpad.DialpadFragment
import ai.sync.calls.dialer.feature.dialpad.DialpadViewModel

class DialpadModule :
    BaseAdapterFactory<DialpadFragment, DialpadViewModel, DialpadPresenter>() {
    override val viewModelClass: Class<DialpadViewModel> = DialpadViewModel::class.java

    fun buildAdapter(
        suggestionContactAdapter: ContextAwareDelegate,
        addToContactAdapter: AddToContactAdapter,
        suggestedHeaderAdapter: DialpadSuggestedHeaderItem
    ): DelegatingDiffAdapter {
        return DelegatingDiffAdapter.Builder()
            .addAdapter(suggestionContactAdapter)
            .addAdapter(addToContactAdapter)
            .addAdapter(suggestedHeaderAdapter)
            .build()
    }

    fun asViewModel(viewModel: DialpadPresenter): ContactPhoneListener = viewModel

    fun getInitialNumber(activity: DialpadActivity): DialpadFragment.Args? {
        // Returns null when the intent has no extras or holds nothing under this key.
        return activity.intent.extras?.getParcelable("key-number")
    }

    fun createRouter(
        fragment: DialpadFragment,
        activityNavigation: ContactActionRouter2
    ): ContactPhoneActions {
        return DialerSpecialCodeHandler(fragment, activityNavigation)
    }

}
