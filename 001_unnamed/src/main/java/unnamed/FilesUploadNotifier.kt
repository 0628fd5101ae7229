/*
 * Turns an upload status snapshot into one on-screen message on the given fragment. A failure
 * snackbar, a "uploaded" toast or a "uploading" toast is shown depending on counts. At most one
 * snackbar and one toast are tracked, and each new one replaces the last. Messages are only shown
 * while the fragment is resumed. dismissMessages clears both.
 */
package unnamed

import ai.sync.calls.file.feature.issues.FilesIssuesActivity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.tormetia.leader.R

class FilesUploadNotifier(private val fragment: Fragment) {

  private var snackbar: Snackbar? = null
  private var toast: Toast? = null

  fun showUploadStatus(itemsStatus: UploadItemsStatus, onViewIssues: (UploadItemsStatus) -> Unit = ::openIssuesScreen) {
    // Branch order matters: with 3 uuids, all finished, 2 succeeded and 1 failed, the failure
    // snackbar wins with count 1. With 3 uuids and only 1 in progress, nothing is shown.
    when {
      itemsStatus.isAllFinished && itemsStatus.failedCount > 0 -> {
        // The old snackbar is dismissed even when the fragment is not resumed and no new one
        // appears.
        snackbar?.dismiss()
        if (fragment.isResumed) {
          snackbar = FailedUploadsSnackbar.showFailedCountSnackbar(fragment.requireView(), itemsStatus.failedCount, toViewIssues = {
            invokeCallback(onViewIssues, itemsStatus)
          })
        }
      }
      itemsStatus.isAllFinished && itemsStatus.successCount == itemsStatus.uuids.size -> {
        showUploadedToast(itemsStatus.successCount)
      }
      itemsStatus.inProgressCount > 0 && itemsStatus.inProgressCount == itemsStatus.uuids.size -> {
        showUploadingToast(itemsStatus.inProgressCount)
      }
    }
  }

  fun dismissMessages() {
    snackbar?.also {
      it.dismiss()
      snackbar = null
    }
    toast?.also {
      it.cancel()
      toast = null
    }
  }

  private fun openIssuesScreen(itemsStatus: UploadItemsStatus) {
    startIssuesActivity()
  }

  private fun invokeCallback(onViewIssues: (UploadItemsStatus) -> Unit, itemsStatus: UploadItemsStatus) {
    onViewIssues.invoke(itemsStatus)
  }

  private fun startIssuesActivity() {
    fragment.startActivity(FilesIssuesActivity.createIntent(fragment.requireContext()))
  }

  private fun getRequiredContext(): Context {
    return fragment.requireContext()
  }

  private fun showUploadedToast(uploadedCount: Int) {
    toast?.cancel()
    if (fragment.isResumed) {
      // A count of 2 or more uses the counted string, and 1 uses the single-file text.
      val text = if (uploadedCount > 1) {
        getRequiredContext().getLocalizedString(R.string.toast_msg_uploaded_count, uploadedCount)
      } else {
        getRequiredContext().getLocalizedString(R.string.toast_msg_file_uploaded)
      }
      toast = getRequiredContext().showToast(text)
    }
  }

  private fun showUploadingToast(uploadingCount: Int) {
    toast?.cancel()
    if (fragment.isResumed) {
      val text = if (uploadingCount > 1) {
        getRequiredContext().getLocalizedString(R.string.toast_msg_files_uploading, uploadingCount)
      } else {
        getRequiredContext().getLocalizedString(R.string.toast_msg_file_uploading)
      }
      toast = getRequiredContext().showToast(text)
    }
  }
}
