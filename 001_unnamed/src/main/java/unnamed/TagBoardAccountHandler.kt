/*
 * Handles tag taps on a fragment's board. A synced tag opens the tagged dialog at once. An
 * unsynced tag first asks for auto-save confirmation. If no system contacts account is known yet,
 * the request is kept in pendingRequest and an account picker is launched. When the picker
 * returns, the account is stored on the view model, the export dialog is shown and the pending
 * request is replayed. saveState and restoreState carry the pending request across fragment
 * recreation. The launcher is registered in the constructor, so the handler has to be built while
 * the fragment is being created.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class TagBoardAccountHandler(
  private val fragment: Fragment,
  private val viewModel: ScreenHost
) {
  private var pendingRequest: AutoSaveRequest? = null
  /**
   * If no account can be parsed from the result, for example when the picker is cancelled, the
   * handler returns early and pendingRequest stays unchanged.
   */
  private val launcher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    val account = AccountPickerHelper.parseAccount(result.data) ?: return@registerForActivityResult
    Log.d(TAG, "Got account: $account: $pendingRequest")
    viewModel.systemContactsAccount = account
    AccountExportDialog.showExportDialog(fragment.requireActivity(), account)
    pendingRequest?.also { viewModel.showTaggedDialog(it.tag, it.autoSave) }
    // Cleared after replay, so a later account pick does not reopen the same dialog.
    pendingRequest = null
  }

  fun onTagClick(tag: SyncableEntity) {
    // Auto-save applies only to tags that are not yet synced.
    val autoSave = !tag.isSynced
    if (autoSave) {
      ConfirmationDialogs2.showAutoSaveConfirmation(fragment.requireActivity()) {
        // The answer from the confirmation dialog; declining does nothing.
        if (it) {
          if (viewModel.systemContactsAccount != null) {
            viewModel.showTaggedDialog(tag, autoSave)
          } else {
            pendingRequest = AutoSaveRequest(tag, autoSave)
            launcher.launch(AccountPickerHelper.createAccountPickerIntent())
          }
        }
      }
    } else viewModel.showTaggedDialog(tag, autoSave)
  }

  fun saveState(state: Bundle) {
    pendingRequest?.also { state.putParcelable(KEY_AUTO_SAVE, it) }
  }

  fun restoreState(savedInstanceState: Bundle?) {
    // A missing key or a value of another type leaves no pending request.
    pendingRequest = (savedInstanceState?.getParcelable<Parcelable>(KEY_AUTO_SAVE) as? AutoSaveRequest)
  }

  /**
   * Parcelable so that a pending request survives in the fragment's saved state. The tag is
   * written first and the flag second, as 1 or 0, and createFromParcel reads them back in that
   * order.
   */
  data class AutoSaveRequest(val tag: Tag, val autoSave: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeParcelable(tag, flags)
      dest.writeInt(if (autoSave) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AutoSaveRequest> {
      override fun createFromParcel(source: Parcel): AutoSaveRequest = AutoSaveRequest(source.readParcelable(AutoSaveRequest::class.java.classLoader), source.readInt() != 0)
      override fun newArray(size: Int): Array<AutoSaveRequest?> = arrayOfNulls(size)
    }
  }

  companion object {
    private const val KEY_AUTO_SAVE = "key-auto-save"
    private const val TAG = "TagBoardFragment"
  }
}
