/*
 * Makes the base text-input dialog a rename prompt for one attachment: the factory writes the
 * attachment and dialog settings into the arguments, and on submit the parent fragment, if it is a
 * Listener, gets the attachment read back along with the new text.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

class RenameFileDialogFragment : TextInputDialogFragment2() {

  override fun notifyResult(text: String) {
    (parentFragment as? Listener)?.onFileRenamed(this, file(), text)
  }

  fun file(): Attachment {
    // The cast throws when the arguments or the file entry are missing, instead of returning null.
    return arguments?.getParcelable<Parcelable>(ARG_FILE) as Attachment
  }

  interface Listener : TextInputDialogFragment2.Listener {

    /**
     * The base callbacks default to no-ops, leaving only onFileRenamed to implement.
     */
    override fun onDialogCancelled(dialog: DialogFragment) {}

    override fun onDialogDismissed(dialog: DialogFragment) {}

    override fun onTextSubmitted(dialog: DialogFragment, text: String) {}

    fun onFileRenamed(dialog: DialogFragment, file: Attachment, text: String)
  }

  companion object Factory {

    private const val ARG_FILE = "key-file"

    fun newInstance(
      file: Attachment,
      title: String,
      inputType: Int,
      predefinedText: String = "",
      positiveBtnTitle: String = "",
      maxLength: Int = 0
    ): RenameFileDialogFragment {
      return RenameFileDialogFragment().apply {
        arguments = Bundle().apply {
          putParcelable(ARG_FILE, file as Parcelable)
          putString("key-title", title)
          putInt("key-input-type", inputType)
          putString("key-text", predefinedText)
          putString("key-positive-btn", positiveBtnTitle)
          putInt("key-length", maxLength)
        }
      }
    }

    /**
     * Pre-fills the current title and uses the child manager, which makes the given fragment the
     * parentFragment that notifyResult reports to.
     */
    fun show(fragment: Fragment, file: Attachment) {
      val dialog = newInstance(
        file = file,
        title = fragment.getString(R.string.rename),
        inputType = InputType.TYPE_CLASS_TEXT,
        predefinedText = file.title,
        positiveBtnTitle = fragment.getString(R.string.done)
      )
      dialog.show(fragment.childFragmentManager, "tag-rename")
    }
  }
}
