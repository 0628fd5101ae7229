/*
 * A Dagger module for the business card editing screen, built on BaseViewModelProvider with
 * BusinessCardEditPresenter as the view model class. It provides three things: a
 * DelegatingDiffAdapter made of one delegate per editor field or divider, the
 * BusinessCardEditorView as an EditBusinessCardNavigator over the activity and fragment, and the
 * fragment's Host taken from its activity.
 */
package unnamed

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardFragment
import dagger.Module
import dagger.Provides

@Module
class EditBusinessCardModule : BaseViewModelProvider<EditBusinessCardFragment, BusinessCardEditPresenter, BusinessCardViewContract>() {

    override val viewModelClass = BusinessCardEditPresenter::class.java

    /**
     * Each injected delegate is registered with the builder in the order listed. An item type
     * whose delegate is not added here has no delegate in the resulting adapter.
     */
    @Provides
    fun buildAdapter(
        websiteAdapterBusiness: WebsiteFieldDelegate,
        dividerAdapter: DividerAdapterDelegate,
        sectionDividerAdapter: SectionDividerItemDelegate,
        addLogoAdapter: AddLogoDelegate,
        languageAdapter: BusinessCardLanguageDelegate,
        businessNameAdapter: BusinessCardCompanyField,
        businessDescriptionAdapter: BusinessDescriptionItem,
        fullNameAdapter: BusinessCardFullNameField,
        jobTitleAdapter: JobTitleField,
        personWebsiteAdapter: WebsiteFieldDelegate2,
        smsMessageAdapter: BusinessCardSmsMessageItem,
        phoneAdapter: PhoneTypeAdapter,
        showWhatsAppAdapter: WhatsappCardItem,
        emailAdapter: EmailInputDelegate,
        addressAdapter: BusinessAddressItem,
        openingHoursAdapter: OpeningHoursDelegate,
        socialNetworkAdapter: SocialNetworkDelegate,
        themeColorAdapter: BusinessCardThemeColorItem
    ) = DelegatingDiffAdapter.Builder()
        .addAdapter(websiteAdapterBusiness)
        .addAdapter(dividerAdapter)
        .addAdapter(sectionDividerAdapter)
        .addAdapter(addLogoAdapter)
        .addAdapter(languageAdapter)
        .addAdapter(businessNameAdapter)
        .addAdapter(businessDescriptionAdapter)
        .addAdapter(fullNameAdapter)
        .addAdapter(jobTitleAdapter)
        .addAdapter(personWebsiteAdapter)
        .addAdapter(smsMessageAdapter)
        .addAdapter(phoneAdapter)
        .addAdapter(showWhatsAppAdapter)
        .addAdapter(emailAdapter)
        .addAdapter(addressAdapter)
        .addAdapter(openingHoursAdapter)
        .addAdapter(socialNetworkAdapter)
        .addAdapter(themeColorAdapter)
        .build()


    /**
     * The editor view is backed by the navigator, which needs both the hosting activity and the
     * fragment.
     */
    @Provides
    fun createPresenter(activity: EditBusinessCardActivity, fragment: EditBusinessCardFragment): BusinessCardEditorView {
        return EditBusinessCardNavigator(activity, fragment)
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached. The cast
     * throws ClassCastException if the activity does not implement EditBusinessCardFragment.Host.
     */
    @Provides
    override fun getHostActivity(fragment: EditBusinessCardFragment): EditBusinessCardFragment.Host {
        return fragment.requireActivity() as EditBusinessCardFragment.Host
    }
}
