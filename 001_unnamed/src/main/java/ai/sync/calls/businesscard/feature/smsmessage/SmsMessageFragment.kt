/*
 * Lets the user edit a short message in one text field and save it from the toolbar. Each edit
 * goes to the view model through showMessage. The view model's LiveData set the field's text and
 * whether the save item is enabled, and decide whether leaving shows a discard dialog or finishes
 * the activity. The navigation callback must be assigned before onStart, which hands it to the
 * view model; onStop detaches it and cancels pending handler work.
 */
package ai.sync.calls.businesscard.feature.smsmessage

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputFilter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import ai.sync.call.databinding.FragmentBusinessCardSmsMessageBinding
import kotlinx.parcelize.Parcelize
import unnamed.BaseViewModelFragment
import unnamed.KeyboardHelper
import unnamed.MessageCallback
import unnamed.TagEditorViewModel
import unnamed.getNoOpHandler
import unnamed.removeAllCallbacks
import unnamed.setTextChangeCallback
import unnamed.tintMenuItemsOfFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class SmsMessageFragment : BaseViewModelFragment<TagEditorViewModel>() {

    override val layoutId: Int = R.layout.fragment_business_card_sms_message
    private var saveMenuItem: MenuItem? = null
    private val binding: FragmentBusinessCardSmsMessageBinding by viewBinding(
        { fragment: Fragment -> FragmentBusinessCardSmsMessageBinding.bind(fragment.requireView()) },
        getNoOpHandler()
    )
    /**
     * Reading this in onStart before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: MessageCallback
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.business_card_sms_message, menu)
        menu.tintMenuItemsOfFragment(this@SmsMessageFragment, R.id.action_save)
        // The save item starts disabled with the inactive icon and changes only when the
        // getIsLoading LiveData emits.
        saveMenuItem = menu.findItem(R.id.action_save).apply {
            isEnabled = false
            setIcon(getSaveIcon(isActive = false))
        }
        viewModel.getIsLoading().observe(this) { isLoading -> updateSaveMenu(isLoading) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) viewModel.save()
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard only when the activity is finishing, so an ordinary pause leaves it
        // as it is.
        requireActivity()
            .takeIf { it.isFinishing }
            ?.apply(KeyboardHelper::hideKeyboard)
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        viewModel.attachView(navigation)
    }

    override fun onStop() {
        super.onStop()
        handler.removeAllCallbacks()
        viewModel.attachView(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageEditText = binding.messageEditText
        // Caps the message at 100 characters; the filter also truncates longer pasted text.
        messageEditText.filters = arrayOf(InputFilter.LengthFilter(100))
        messageEditText.setTextChangeCallback { text -> onMessageTextChanged(text) }
        viewModel.restoreState(savedInstanceState)
        viewModel.getMessage().observe(this, this::setMessage)
        // The error signal opens the discard confirmation, and the state signal closes the
        // activity without asking.
        viewModel.getError().observe(this) { onDiscardRequested() }
        viewModel.getState().observe(this) { onFinishRequested() }
        binding.messageEditText.requestFocus()
        // The keyboard appears 300 ms after focus is requested; onStop removes this callback if it
        // has not run yet.
        handler.postDelayed({ KeyboardHelper.showKeyboard(binding.messageEditText) }, 300L)
    }

    /**
     * Always consumes the back press, so the activity never closes here directly.
     * viewModel.clear() then raises one of the signals observed in onViewCreated, which chooses
     * between the discard dialog and finishing.
     */
    override fun onBackPressed(): Boolean {
        viewModel.clear()
        return true
    }

    private fun onFinishRequested() {
        requireActivity().finish()
    }

    private fun onDiscardRequested() {
        showDiscardDialog()
    }

    /**
     * Confirming finishes the activity without saving. The negative button only lets the dialog
     * dismiss, so the user stays in the editor.
     */
    private fun onDiscardConfirmed(di: DialogInterface, which: Int) {
        requireActivity().finish()
    }

    private fun showDiscardDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
            .setTitle(R.string.business_card_confirm_delete_dialog_title)
            .setMessage(R.string.business_card_sms_message_dialog_description_not_saved)
            .setNegativeButton(R.string.no, this::ignoreDialogClick)
            .setPositiveButton(R.string.yes, this::onDiscardConfirmed)
            .create()
            .show()
    }

    private fun ignoreDialogClick(di: DialogInterface, which: Int) {
        // no-op
    }

    @DrawableRes
    private fun getSaveIcon(isActive: Boolean): Int {
        return if (isActive) R.drawable.ic_save else R.drawable.ic_save_disable
    }

    private fun setMessage(text: String?) {
        val messageEditText = binding.messageEditText
        messageEditText.setText(text)
        // Puts the cursor after the last character; null text places it at 0.
        messageEditText.setSelection(text?.length ?: 0)
    }

    private fun updateSaveMenu(isLoading: Boolean) {
        saveMenuItem?.apply {
            // The item is enabled exactly when the observed value is true, and the icon switches
            // with it.
            isEnabled = isLoading
            setIcon(getSaveIcon(isLoading))
        }
    }

    private fun onMessageTextChanged(text: String?) {
        viewModel.showMessage(text)
    }

    @Parcelize
    data class Args(val message: String?) : Parcelable

    companion object
}
