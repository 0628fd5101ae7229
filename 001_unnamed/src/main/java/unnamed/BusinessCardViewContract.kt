/*
 * Defines the contract between a business card editor screen and the logic behind it. The screen
 * reports each edit, click and selection through the on… callbacks, and observes the LiveData
 * streams for field content, validation errors, progress and one-shot events. The view and the
 * permission requester are nullable mutable properties, so implementations must cope with neither
 * being set. onCreate, onSaveInstanceState and onResume take part in the screen lifecycle, with
 * the Bundle methods carrying state across recreation.
 */
package unnamed

import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.businesscard.data.Mode
import ai.sync.calls.businesscard.data.PhoneType

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.LiveData

import java.util.EnumMap

interface  BusinessCardViewContract: BaseView {
    /**
     * Nullable, so every call on the editor view needs a null check.
     */
    var view: BusinessCardEditorView?
    var permissionRequester: RxPermissions?
    val slugText: LiveData<String>
    val items: LiveData<List<ContactField>>
    val phonePositions: LiveData<Range>
    /**
     * Unit streams like this carry no payload: only the fact that they emitted matters to the
     * observer.
     */
    val closeScreen: LiveData<Unit>
    val slugTaken: LiveData<Unit>
    val clearFocus: LiveData<Unit>
    val confirmExit: LiveData<Unit>
    val logoUri: LiveData<Uri>
    val language: LiveData<ContactField.Language>
    val backgroundUri: LiveData<Uri>
    val showLogoOptions: LiveData<Boolean>
    val selectLanguage: LiveData<String>
    val showBackgroundOptions: LiveData<Boolean>
    val logoRemoved: LiveData<Unit>
    val backgroundRemoved: LiveData<Unit>
    /**
     * Each emission pairs a screen mode with a card mode, so both reach the observer together.
     */
    val screenModeInfo: LiveData<Pair<ScreenMode, Mode>>
    /**
     * Pairs a string with an availability flag in one emission.
     */
    val slugAvailability: LiveData<Pair<String, Boolean>>
    val slugNotAvailableError: LiveData<Unit>
    val slugTooShortError: LiveData<Unit>
    val invalidEmailError: LiveData<Unit>
    val invalidSocialNetworkError: LiveData<Unit>
    val invalidWebsiteError: LiveData<Unit>
    val cardNotPublishedEvent: LiveData<Unit>
    val cardInPreviewEvent: LiveData<Unit>
    val publishNotAllowedEvent: LiveData<Unit>
    val descriptionItem: LiveData<ContactField.BusinessDescription>
    val messageItem: LiveData<ContactField.SMSMessage>
    val openingHoursItem: LiveData<ContactField.OpeningHours>
    val colors: LiveData<ThemeColor>
    val address: LiveData<PlaceAddress>
    val progress: LiveData<Boolean>
    val errorEvent: LiveData<Unit>
    val noConnectionEvent: LiveData<Unit>
    val hasChanges: LiveData<Boolean>
    fun onPreviewClicked()
    fun onOpeningHoursClicked()
    /**
     * Position is an index in the list shown by items, shared with the other position-taking
     * callbacks.
     */
    fun onPhoneTypeChanged(type: PhoneType, position: Int)
    fun onShareClicked()
    fun onAddressClicked()
    fun onBackgroundSelected(uri: Uri?)
    fun onLanguageClicked()
    fun onMessageChanged(text: String?)
    fun onEmailChanged(text: String?)
    fun onNameChanged(text: String?)
    fun onCompanyChanged(text: String?)
    fun onLogoSelected(uri: Uri?)
    fun isFirstPhone(position: Int): Boolean
    fun onDescriptionChanged(text: String?)
    fun onDescriptionClicked()
    fun onMessageClicked()
    fun onOpeningHoursCleared()
    fun onShowWhatsAppClicked(checked: Boolean)
    fun onDescriptionEdited(description: String?)
    fun onRemoveLogoClicked()
    fun onAddressSelected(address: PlaceAddress)
    fun onSlugChanged(text: String?)
    fun onLanguageSelected(language: String?)
    fun onColorClicked()
    fun onBackPressed()
    fun positionAfterPhones(): Int
    fun checkSlug(site: String)
    /**
     * EnumMap iterates in DayOfWeek declaration order, whatever order the days were put in.
     */
    fun onOpeningHoursSelected(openingHours: EnumMap<DayOfWeek, SelectableTimes>)
    fun onCreate(savedInstanceState: Bundle?)
    fun onRemoveBackgroundClicked()
    fun onMessageEdited(message: String?)
    fun onJobTitleChanged(text: String?)
    fun onPhoneChanged(text: String?, position: Int)
    fun positionStep(): Int
    fun onAnimationEnd()
    fun onResume()
    fun onRetry()
    fun onSaveInstanceState(outState: Bundle)
    fun onPersonUrlChanged(text: String?, position: Int)
    fun onAddressCleared()
    fun onImageClicked()
    fun onCloseClicked()
    fun onSaveClicked()
    fun onBackgroundClicked()
    /**
     * Carries both the type and the list position, so one callback serves every social network
     * row.
     */
    fun onSocialNetworkChanged(text: String?, socialNetworkType: UrlType, position: Int)
    fun onLogoClicked()
    fun onPublishClicked()
}
