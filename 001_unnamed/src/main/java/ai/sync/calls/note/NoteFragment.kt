/*
 * Fragment for editing one note's text, backed by a NoteEditor view model that it observes for
 * content, title, deleted state, saving state, events and navigation. Edits flow from the text
 * field into the view model as trimmed text. Menu items trigger save or, after a confirmation
 * dialog, removal. The save item starts disabled and dimmed until the deleted-state observer
 * changes it. Voice input is offered only when an activity can handle the voice intent, and its
 * first result is inserted at the cursor.
 */
package ai.sync.calls.note

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.InputFilter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R
import unnamed.ActivityNavigation
import unnamed.BaseViewModelFragment
import unnamed.FragmentNoteBinding
import unnamed.KeyboardHelper
import unnamed.NoteEditor
import unnamed.setSafeClickListener
import unnamed.setTextChangeCallback
import unnamed.showToast as showToastText
import unnamed.tintMenuItemsFromList

class NoteFragment : BaseViewModelFragment<NoteEditor>() {
    override val layoutId: Int = R.layout.fragment_note

    val binding by viewBinding(FragmentNoteBinding::bind)

    private var menuSave: MenuItem? = null
    private var menuRemove: MenuItem? = null
    /**
     * Set after the first save tap so that repeated taps never call save again; nothing in this
     * class resets it.
     */
    private var saveRequested = false

    /**
     * Builds a cancelable two-button alert where only the positive callback is required; the
     * default negative callback just dismisses the dialog.
     */
    fun showDialog(
        @StringRes messageId: Int = R.string.text_dialog_note_not_saved,
        @StringRes positiveButtonId: Int = R.string.yes,
        @StringRes negativeButtonId: Int = R.string.no,
        onPositiveClick: (DialogInterface) -> Unit,
        onNegativeClick: (DialogInterface) -> Unit = { it.dismiss() }
    ) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(messageId)
        builder.setCancelable(true)
        builder.setPositiveButton(positiveButtonId) { dialog: DialogInterface, which: Int ->
            onPositiveClick(dialog)
        }
        builder.setNegativeButton(negativeButtonId) { dialog: DialogInterface, which: Int ->
            onNegativeClick(dialog)
        }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.note, menu)
        menu.tintMenuItemsFromList(this, ids = listOf(R.id.action_remove, R.id.action_save))
        menuSave = menu.findItem(R.id.action_save)
        menuRemove = menu.findItem(R.id.action_remove)
        menuSave?.isEnabled = false
        // Alpha 64 of 255 dims the disabled icon; the deleted-state observer sets it back to 0xFF.
        menuSave?.icon?.alpha = 64
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // A null saving value counts as false, so the remove item stays hidden until the view
        // model reports true.
        menuRemove?.isVisible = viewModel.getIsSavingLiveData().value ?: false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_remove -> {
                showDialog(
                    messageId = R.string.text_dialog_note_remove,
                    negativeButtonId = R.string.no,
                    onPositiveClick = {
                        viewModel.remove()
                    }
                )
            }
            R.id.action_save -> {
                if (!saveRequested) {
                    viewModel.save()
                    saveRequested = true
                }
            }
        }

        // Both handled actions still return the superclass result rather than true.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        KeyboardHelper.showKeyboard(binding.editText)
        // Enabled on every resume, so the menu is requested again after the fragment becomes
        // active.
        setHasOptionsMenu(true)
    }

    override fun onPause() {
        super.onPause()
        KeyboardHelper.hideKeyboard(binding.editText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Caps the note at 1000 characters.
        binding.editText.filters = arrayOf(
            InputFilter.LengthFilter(1000)
        )

        binding.editText.setTextChangeCallback {
            // Whitespace at either end is trimmed before the text reaches the view model.
            viewModel.setContent(it.trim().toString())
        }

        viewModel.getContentFlow().observe(this) {
            val text = it.value
            binding.editText.setText(text)
            // Replacing the text resets the cursor, so it is moved to the end of the new content.
            binding.editText.setSelection(binding.editText.text.length)
        }

        viewModel.getTitleLiveData().observe(this) {
            binding.summaryContainer.isVisible = !it.isNullOrEmpty()
            binding.summaryText.text = it
        }

        viewModel.getIsDeletedLiveData().observe(this) {
            // Enabled state follows the emitted value, but the icon becomes fully opaque on any
            // emission, including false.
            menuSave?.isEnabled = it
            menuSave?.icon?.alpha = 0xFF
        }

        viewModel.getIsSavingLiveData().observe(this) {
            // Invalidating the menu reruns onPrepareOptionsMenu, which recomputes whether the
            // remove item is visible.
            requireActivity().invalidateOptionsMenu()
        }

        viewModel.getEvents().observe(this) {
            showDialog(negativeButtonId = R.string.cancel_action, onPositiveClick = {
                requireActivity().finish()
            })
        }

        viewModel.getNavigation().observe(this) {
            requireActivity().finish()
        }

        val packageManager = requireContext().packageManager
        val activities = packageManager.queryIntentActivities(ActivityNavigation.createVoiceIntent(), 0)
        // With no handler, the button is made INVISIBLE, so it keeps its space, and the early
        // return skips attaching its click listener.
        if (activities.isEmpty()) {
            binding.voiceButton.visibility = View.INVISIBLE
            return
        }

        binding.voiceButton.visibility = View.VISIBLE
        binding.voiceButton.setSafeClickListener {
            startVoiceRecognition()
        }
    }

    override fun onBackPressed(): Boolean {
        // The back press is consumed after asking the view model to refresh; the fragment does not
        // close itself here.
        viewModel.refresh()
        return true
    }

    fun startVoiceRecognition() {
        try {
            // request code 1 identifies the voice recognition result
            startActivityForResult(
                ActivityNavigation.createVoiceIntent(),
                1
            )
        } catch (e: ActivityNotFoundException) {
            // Shows a toast if no activity can handle the intent when it is started.
            requireContext().showToastText(
                requireContext().getString(R.string.voice_speech_not_supported)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    val voiceText = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.toList()
                    if (!voiceText.isNullOrEmpty()) {
                        // Only the first candidate is inserted, at the selection start, so the
                        // existing text around the cursor is kept; a null or empty result list
                        // inserts nothing.
                        binding.editText.text.insert(binding.editText.selectionStart, voiceText[0])
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
