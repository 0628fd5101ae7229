package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import android.content.Context
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Observable

/** What the after-call screen (AfterCallFragment) shows and tells its view model. */
interface AfterCallViewModel {

    enum class ScreenState { TABS, ASSISTANT_SETUP }

    /** Entries of the caller's overflow menu. */
    enum class ContactMenuItem { EDIT, SAVE, BLOCK, NOT_SHOW }

    val iconState: LiveData<IconState>
    val contactName: LiveData<String>
    val isBadgeVisible: LiveData<Boolean>
    val nameColor: LiveData<Int>
    val isEditHighlighted: LiveData<Boolean>
    val isDoNotShowChecked: LiveData<Boolean>
    val subtitle: LiveData<String>
    val phone: LiveData<String>
    val spamReportsCount: LiveData<Int>
    val indicatorColor: LiveData<Int>
    val isTagsVisible: Observable<Boolean>
    val tags: LiveData<List<TagItem>>
    val details: LiveData<String>
    val callType: LiveData<CallType>
    val tabs: LiveData<AfterCallTabState>
    val screenState: LiveData<ScreenState>
    val openScreenEvent: LiveData<NoteArgs>
    val menuItems: LiveData<List<ContactMenuItem>>
    val isBlockVisible: LiveData<Boolean>
    val infoText: LiveData<String?>
    val isBackVisible: LiveData<Boolean>
    val moveToTitle: LiveData<String?>
    val isCallVisible: Observable<Boolean>
    val callButtonText: Observable<String>
    val closeEvent: LiveData<Unit>

    fun setNavigation(navigation: ContactCallContract?)
    fun onResumed()
    fun onCallClicked(context: Context)
    fun onCloseClicked()
    fun onBackClicked()
    fun onTabSelected(tab: AfterCallTab)
    fun onAvatarClicked()
    fun onEditClicked()
    fun onPhotoClicked()
    fun onTagsClicked()
    fun onBlockClicked()
    fun onAddNoteClicked()
    fun onMenuClicked()
    fun onDoneClicked()
    fun onSaveClicked()
    fun onDoNotShowChanged(checked: Boolean)
    fun onMoveClicked()
    fun onMenuTapped()
    fun onEditContactClicked()
    fun onSaveContactClicked()
    fun onNotShowClicked()
    fun onDoNotShowConfirmed(contactUuid: String, doNotShow: Boolean)
    fun onDialogCancelled()
    fun onPermissionResult()
    fun createProposal(contactUuid: String)
    fun moveContact(fromColumnId: String?, toColumnId: String)
    fun removeFromBoard(contactUuid: String)
}
