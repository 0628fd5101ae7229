/*
 * Dagger module for the business card screen: it names the view model class and supplies the
 * activity's launch arguments and a navigation object built around the fragment.
 */
package unnamed

import ai.sync.calls.businesscard.feature.view.BusinessCardViewActivity
import ai.sync.calls.businesscard.feature.view.BusinessCardViewFragment
import ai.sync.calls.businesscard.feature.view.BusinessCardViewModel
import dagger.Module
import dagger.Provides

@Module
class BusinessCardViewModule :
    BaseViewModelProvider<BusinessCardViewFragment, BusinessCardViewModel, BusinessDetailsView>() {

    override val viewModelClass: Class<BusinessCardViewModel> =
        BusinessCardViewModel::class.java

    /**
     * Throws if the intent has no extras or nothing under this key, so the activity must be
     * started with its Args attached.
     */
    @Provides
    fun provideActivityArgs(activity: BusinessCardViewActivity): BusinessCardViewActivity.Args =
        activity.intent.extras?.getParcelable("key-business-card-view")!!

    @Provides
    fun provideBusinessCardView(fragment: BusinessCardViewFragment): BusinessCardViewNavigation =
        BusinessDetailsModelImpl(fragment)
}
