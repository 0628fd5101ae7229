/*
 * Shows a contact's meetings screen. It renders view model state into a primary or secondary
 * action and a note panel, and it forwards clicks to the view model. The order of lifecycle calls
 * matters: the navigation callback is attached in onResume and detached in onPause, and the
 * delegate's state is restored on view creation and saved with the instance state. Activity
 * results go to the delegate first.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.call.databinding.FragmentContactListMeetingsBinding
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.tormetia.leader.R
import javax.inject.Inject

class ContactListMeetingsFragment :
    BaseViewModelFragment<MeetingsContract>() {

    @Inject
    lateinit var navigation: CalendarSearchDelegate

    @Inject
    lateinit var eventTracker: DelegatingDiffAdapter

    @Inject
    lateinit var contactMeetingsDelegate: ContactMeetingCreatedDelegate

    private val binding by viewBinding(FragmentContactListMeetingsBinding::bind)

    override val layoutId: Int = R.layout.fragment_contact_list_meetings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receives the Bundle that saveState filled in onSaveInstanceState, or null on first
        // creation.
        contactMeetingsDelegate.restoreState(savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner, ::renderState)

        binding.primary.setSafeClickListener { onPrimaryClick(it) }
        binding.secondary.setSafeClickListener { onSecondaryClick(it) }

        binding.container.buttonNote.setSafeClickListener { onNoteClick(it) }
    }

    override fun onPause() {
        super.onPause()
        // The view model holds no navigation callback while the fragment is paused; onResume sets
        // it again.
        viewModel.setCallback(null)
        contactMeetingsDelegate.clearIfFragmentFinishing(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setCallback(navigation)
        // Refreshes on every resume, after the callback is in place.
        viewModel.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        contactMeetingsDelegate.saveState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The delegate reports whether it consumed the result, and only results it did not consume
        // reach the superclass.
        if (!contactMeetingsDelegate.onActivityResult(requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The hint and menu are always hidden. If hasMeetings is true, the primary button and note
     * container show; if false, only the secondary button shows.
     */
    private fun renderState(state: MeetingsContract.State) {
        // meetings hint
        binding.meetingHint.visibility = View.GONE
        binding.meetingHint.text = ""

        binding.primary.isVisible = state.hasMeetings

        binding.secondary.isVisible = !state.hasMeetings

        binding.container.root.isVisible = state.hasMeetings

        binding.menu.isVisible = false
    }

    /**
     * Both buttons open meeting creation and differ only in which one the current state makes
     * visible.
     */
    private fun onPrimaryClick(view: View) {
        viewModel.openCreateMeeting()
    }

    private fun onSecondaryClick(view: View) {
        viewModel.openCreateMeeting()
    }

    private fun onNoteClick(view: View) {
        viewModel.dismiss()
    }
}
