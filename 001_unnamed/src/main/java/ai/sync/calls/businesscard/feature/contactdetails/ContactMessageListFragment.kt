/*
 * Shows a contact's messages in a list driven by the view model's listState, and turns the view
 * model's one-shot events into actions: finishEvent closes the host activity and removeAllEvent
 * opens a yes/no dialog. Removing everything is a round trip: the trash menu item calls
 * requestRemoveAll, the view model answers through removeAllEvent, and only the dialog's yes
 * button calls removeAll. The navigator is handed to the view model in onResume, right before
 * refresh, and withdrawn in onPause, so the view model holds it only while the fragment is
 * resumed.
 */
package ai.sync.calls.businesscard.feature.contactdetails

import ai.sync.call.databinding.FragmentContactListMessageBinding
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.BaseViewModelFragment
import unnamed.ContactMessageListState
import unnamed.ContactMessageNavigator
import unnamed.ContactMessageViewModel
import unnamed.DelegatingDiffAdapter
import unnamed.FragmentViewBindingDelegate
import unnamed.getNoOpHandler
import unnamed.setMenuIcons
import unnamed.setSafeClickListener

class ContactMessageListFragment : BaseViewModelFragment<ContactMessageViewModel>() {

    override val layoutId: Int = R.layout.fragment_contact_list_message

    @Inject
    internal lateinit var adapter: DelegatingDiffAdapter

    @Inject
    internal lateinit var navigation: ContactMessageNavigator

    /**
     * The binding is built from requireView, so binding may only be read once the fragment has a
     * view, from onViewCreated on.
     */
    private val bindingDelegate = FragmentViewBindingDelegate.viewBinding(
        this,
        { fragment: Fragment -> FragmentContactListMessageBinding.bind(fragment.requireView()) },
        getNoOpHandler()
    )
    private val binding: FragmentContactListMessageBinding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.noteList.adapter = adapter

        viewModel.listState.observe(this, this::bindState)

        viewModel.finishEvent.observe(this, this::finishActivity)

        viewModel.removeAllEvent.observe(this, this::onRemoveAllRequested)
    }

    private fun finishActivity(unit: Unit) {
        requireActivity().finish()
    }

    private fun onRemoveAllRequested(unit: Unit) {
        showRemoveAllDialog()
    }

    private fun onActionClicked(v: View) {
        viewModel.performAction()
    }

    private fun bindState(state: ContactMessageListState) {
        // The text comes from getCount, but visibility follows the list itself, so an empty list
        // hides the title whatever the count is.
        binding.title.text = state.getCount().toString()
        binding.title.isVisible = state.list.isNotEmpty()
        // In full-screen mode the placeholder is always gone; otherwise it is shown.
        binding.placeholder.isGone = state.isFullScreen
        // The action button and the see-full-list view always share the seeAllVisible flag.
        binding.actionButton.isVisible = state.seeAllVisible
        binding.seeFullList.isVisible = state.seeAllVisible
        binding.actionButton.setSafeClickListener(this::onActionClicked)
        // The options menu is switched on by the first full-screen state and never switched off
        // here.
        if (state.isFullScreen) setHasOptionsMenu(true)
        adapter.setItems(state.list)
    }

    private fun showRemoveAllDialog() {
        val context = requireContext()
        MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog)
            .setTitle(R.string.business_card_confirm_remove_all_dialog_title)
            .setMessage(R.string.business_card_confirm_remove_all_dialog_body)
            .setNegativeButton(R.string.no, this::ignoreDialogClick)
            .setPositiveButton(R.string.yes, this::onRemoveAllConfirmed)
            .create()
            .show()
    }

    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {
        // the dialog only closes
    }

    private fun onRemoveAllConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.removeAll()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.business_card_messages_list, menu)
        menu.setMenuIcons(arrayOf(R.drawable.ic_trash))
    }

    override fun onPause() {
        super.onPause()
        // Passing null withdraws the navigator while the fragment is paused; onResume hands it
        // back.
        viewModel.attachNavigation(null)
    }

    override fun onResume() {
        super.onResume()
        // The navigator is attached before refresh is called.
        viewModel.attachNavigation(navigation)
        viewModel.refresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu item only asks the view model; the dialog appears when removeAllEvent comes
        // back.
        if (item.itemId == R.id.action_remove_all) {
            viewModel.requestRemoveAll()
        }
        // Super is called even for the remove-all item, so its return value decides whether the
        // click counts as handled.
        return super.onOptionsItemSelected(item)
    }
}
