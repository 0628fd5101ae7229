/*
 * Shows one business card message and drives its delete flow through the controller. The delete
 * menu item asks the controller to raise events, which opens a confirmation dialog, and confirming
 * the dialog calls dismiss. Every way out ends with the controller's request signal, which this
 * fragment answers by finishing its activity. Back presses are routed to clearMessage and always
 * reported as handled.
 */
package ai.sync.calls.businesscard.feature.cardmessage

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import kotlinx.parcelize.Parcelize
import unnamed.BaseViewModelFragment
import unnamed.BusinessCardMessage
import unnamed.CollabMessageController
import unnamed.DateTimeFormats
import unnamed.FragmentBusinessCardMessageBinding
import unnamed.tintMenuItemsOfFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class CardMessageFragment : BaseViewModelFragment<CollabMessageController>() {
    
    override val layoutId: Int = R.layout.fragment_business_card_message

    private val binding by viewBinding(FragmentBusinessCardMessageBinding::bind)

    /**
     * Returning true stops the hosting activity from finishing on its own; the screen closes only
     * once request fires.
     */
    override fun onBackPressed(): Boolean {
        viewModel.clearMessage()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.business_card_message, menu)
        menu.tintMenuItemsOfFragment(this, R.id.action_delete)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            // Calling onResume on the controller raises the events signal rather than deleting, so
            // nothing is removed until the dialog is confirmed.
            viewModel.onResume()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The options menu is switched on at every resume; delete is the only item this fragment
        // acts on.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            message.observe(this@CardMessageFragment, ::setMessage)
            events.observe(this@CardMessageFragment) { showDeleteDialog() }
            request.observe(this@CardMessageFragment) {
                requireActivity().finish()
            }
        }
    }

    private fun setMessage(message: BusinessCardMessage) {
        binding.apply {
            messageText.setText(message.message)
            // The received time is formatted with the seconds-level formatter and inserted into
            // the received_on string.
            receivedDateText.text = getString(R.string.received_on, DateTimeFormats.formatDateTimeSecondsSafe(message.receivedAt))
        }
    }

    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
            .setTitle(R.string.business_card_message_delete_dialog_title)
            .setMessage(R.string.business_card_message_delete_dialog_body)
            .setNegativeButton(R.string.cancel_action) { _, _ -> }
            .setPositiveButton(R.string.delete_action) { _, _ -> viewModel.dismiss() }
            .create()
            .show()
    }

    @Parcelize
    data class Args(val messageId: String) : Parcelable
}
