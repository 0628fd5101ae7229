package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.businesscard.data.Mode
import ai.sync.calls.businesscard.data.PhoneType

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.LiveData

import java.util.EnumMap

/**
 * Screen contract for the business card editor. LiveData getters expose state; those typed
 * LiveData<Unit> carry bare signals with no payload.
 */
interface  BusinessCardViewContract: BaseView {
    fun setPhotoResult(photoResult: Uri)
    fun getIsLoading(): LiveData<Boolean>
    fun onAddressCleared()
    fun getShowSavedEvent(): LiveData<Unit>

    val navigateBack: AppEventType

    val cancelAction: AppEventType

    fun onSave()
    fun onAnimationEnd()
    val address: LiveData<PlaceAddress>
    fun onBackPressed()
    fun onResume()
    fun showPhotoPicker()

    fun onNameChanged(text: String?)
    /**
     * Position indexes the phone entries; getPhonesCount() and isFirstPhone() use the same
     * positions.
     */
    fun onPhoneChanged(text: String?, position: Int)
    fun getIsPublic(): LiveData<Boolean>
    fun showMessage(message: String)
    fun onShowWhatsAppClicked(checked: Boolean)
    val slugNotAvailableError: LiveData<Unit>
    fun getShowPhotoError(): LiveData<Unit>
    fun setCompanyPhoto(companyPhoto: BusinessCardEditorView)
    /**
     * Takes the Bundle the platform hands back after recreation, holding what onSaveInstanceState
     * stored.
     */
    fun restoreState(savedInstanceState: Bundle)
    /**
     * EnumMap iterates days in DayOfWeek declaration order, whatever order they were put in.
     */
    fun updateOpeningHours(openingHours: EnumMap<DayOfWeek, SelectableTimes>)

    val saveAction: AppEventType

    val doneAction: AppEventType

    val discardAction: AppEventType

    val closeAction: AppEventType

    val openingHoursItem: LiveData<ContactField.OpeningHours>
    val messageItem: LiveData<ContactField.SMSMessage>
    fun updateAddress(placeAddress: PlaceAddress)
    fun onPhoneTypeChanged(type: PhoneType, position: Int)

    fun onOpeningHoursClicked()
    fun onColorClicked()
    val descriptionItem: LiveData<ContactField.BusinessDescription>
    fun onDescriptionChanged(text: String?)
    fun onEmailChanged(text: String?)
    fun updateEmail(email: String)
    fun getShowPhoneError(): LiveData<Unit>

    fun checkSlug(site: String)

    /**
     * Each phone item arrives paired with the Mode it applies to.
     */
    fun getPhoneTypeState(): LiveData<Pair<ContactField.Phone, Mode>>
    fun getSocialCount(): Int

    /**
     * Social links are positional, like phones; getSocialCount() gives the number of entries.
     */
    fun onPersonUrlChanged(text: String?, position: Int)
    fun updateDescription(description: String)
    fun onMessageChanged(text: String?)
    fun getShowErrorEvent(): LiveData<Unit>
    val slugAvailability: LiveData<Pair<String, Boolean>>
    fun isFirstPhone(position: Int): Boolean
    fun getShowUnsavedChanges(): LiveData<Unit>

    fun activePrimaryAction()
    fun onAddressClicked()
    fun onSlugChanged(text: String?)
    val invalidEmailError: LiveData<Unit>
    fun onSaveInstanceState(outState: Bundle)
    val colors: LiveData<ThemeColor>
    fun onSocialNetworkChanged(text: String?, socialNetworkType: UrlType, position: Int)
    fun getPhonesState(): LiveData<List<ContactField>>
    val slugText: LiveData<String>
    fun updateAddressText(text: String)
    fun getPhonesCount(): Int
    fun getSocialLinkState(): LiveData<Range>
    fun onDescriptionClicked()
    fun onRetry()
    fun getShowSocialError(): LiveData<Unit>
    fun onRetryClick()

    // The logo row's taps and images; the language, job title and SMS message rows
    fun onLogoClicked()
    fun onBackgroundClicked()
    val logoUri: LiveData<Uri>
    val backgroundUri: LiveData<Uri>
    val logoRemoved: LiveData<Unit>
    val backgroundRemoved: LiveData<Unit>
    val language: LiveData<ContactField.Language>
    fun onLanguageClicked()
    fun onJobTitleChanged(text: String?)
    fun showSaveProgress()
}
