package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.businesscard.data.Mode
import ai.sync.calls.businesscard.data.PhoneType

import android.os.Bundle

import androidx.lifecycle.LiveData

import java.util.EnumMap

/**
 * Screen contract for the business card editor. LiveData getters expose state; those typed
 * LiveData<Unit> carry bare signals with no payload.
 */
interface  BusinessCardViewContract: BaseView2 {
    fun setPhotoResult(photoResult: grd)
    fun getIsLoading(): LiveData<Boolean>
    fun getShowLoading()
    fun getShowSavedEvent(): LiveData<Unit>

    val navigateBack: AppEventType

    val cancelAction: AppEventType

    fun onSave()
    fun onAnimationEnd()
    fun getAddress(): LiveData<PlaceAddress>
    fun onBackPressed()
    fun onResume()
    fun showPhotoPicker()

    fun updatePhone(phone: String)
    /**
     * Position indexes the phone entries; getPhonesCount() and isPhoneRemovable() use the same
     * positions.
     */
    fun updatePhoneAt(phone: String, position: Int)
    fun getIsPublic(): LiveData<Boolean>
    fun showMessage(message: String)
    fun setPublic(isPublic: Boolean)
    fun getShowRetry(): LiveData<Unit>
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

    fun getDialogStateSocial(): LiveData<ContactField.OpeningHours>
    fun getDialogState(): LiveData<ContactField.SMSMessage>
    fun updateAddress(placeAddress: PlaceAddress)
    fun changePhoneType(type: PhoneType, position: Int)

    fun addSocialLink()
    fun removePhone()
    fun getDialogStatePhone(): LiveData<ContactField.BusinessDescription>
    fun updateTitle(title: String)
    fun updateCompanyName(companyName: String)
    fun updateEmail(email: String)
    fun getShowPhoneError(): LiveData<Unit>

    fun updateWebsite(site: String)

    /**
     * Each phone item arrives paired with the Mode it applies to.
     */
    fun getPhoneTypeState(): LiveData<Pair<PhoneItem, Mode>>
    fun getSocialCount(): Int

    /**
     * Social links are positional, like phones; getSocialCount() gives the number of entries.
     */
    fun updateSocialAt(link: String, position: Int)
    fun updateDescription(description: String)
    fun updateSite(site: String)
    fun getShowErrorEvent(): LiveData<Unit>
    fun getSocialState(): LiveData<Pair<String, Boolean>>
    fun isPhoneRemovable(position: Int): Boolean
    fun getShowUnsavedChanges(): LiveData<Unit>

    fun activePrimaryAction()
    fun removeSocialLink()
    fun updateName(name: String)
    fun getShowDiscardDialog(): LiveData<Unit>
    fun onSaveInstanceState(outState: Bundle)
    fun getOpeningHoursState(): LiveData<ThemeColor>
    fun updateSocialLink(link: String, urlType: UrlType, position: Int)
    fun getPhonesState(): LiveData<List<ContactField>>
    fun getTitleState(): LiveData<String>
    fun updateAddressText(text: String)
    fun getPhonesCount(): Int
    fun getSocialLinkState(): LiveData<Range>
    fun addPhone()
    fun onRetry()
    fun getShowSocialError(): LiveData<Unit>
    fun onRetryClick()
}
