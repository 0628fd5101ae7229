/*
 * Supplies the business details view model class, builds a result handler for a fragment, and
 * reads the description arguments handed to the activity.
 */
package unnamed

import ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsActivity
import ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsFragment
import ai.sync.calls.businesscard.feature.businessdetails.BusinessDetailsViewModel

class BusinessDetailsViewModelProvider : BaseViewModelProvider<BusinessDetailsFragment, BusinessDetailsViewModel, DescriptionEditorView>() {

    override val viewModelClass: Class<BusinessDetailsViewModel> = BusinessDetailsViewModel::class.java

    /**
     * Each call returns a new BusinessDetailsResultHandler bound to the given fragment; nothing is
     * cached.
     */
    fun createPresenter(fragment: BusinessDetailsFragment): ReportSink {
        return BusinessDetailsResultHandler(fragment)
    }

    /**
     * Yields null when the intent carries no extras or nothing under "key-description".
     */
    fun readDescriptionArg(activity: BusinessDetailsActivity) =
        activity.intent.extras?.getParcelable<BusinessDetailsFragment.Args>("key-description")
}
