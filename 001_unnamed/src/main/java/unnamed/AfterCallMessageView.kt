/*
 * Inflates and binds its layout when constructed, then wires everything up in createView.
 * Message-list events and progress taps are forwarded to the view model. Two view-model streams
 * drive the UI: the message stream fills messagesView, and the sending state switches between
 * messagesView and progressLayout. sendSms, shareContact, setCallbacks and setRouter delegate to
 * the view model; the last two also pass their value to the superclass.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

/**
 * After-call screen that allows to view and send SMS messages.
 */
internal class AfterCallMessageView : BaseTabController<AfterCallView> {

    override val rootView: View
    override val binding: ViewAfterCallMessageBinding

    constructor(fragment: Fragment) : super(fragment) {
        // With a null parent and attachToRoot false, the returned view is not attached to
        // anything, and its layout params from the XML root are not applied until a container adds
        // rootView.
        rootView = inflater.inflate(R.layout.view_after_call_message, null, false)
        binding = ViewAfterCallMessageBinding.bind(rootView)
    }

    private fun bindListeners() {
        binding.messagesView.selectMsgListener = { message ->
            viewModel.showMessage(message)
        }

        binding.messagesView.editMsgListener = {
            viewModel.showProgress()
        }

        binding.progressLayout.setOnClickListener {
            viewModel.showProgress()
        }

        binding.messagesView.writeMsgListener = {
            viewModel.close()
        }

        binding.messagesView.sendBusinessCardListener = {
            viewModel.showEmptyState()
        }
    }

    private fun observeViewModel() {
        viewModel.getMessages().observe(this) { binding.messagesView.setMessage(it) }

        // When showProgress is true, messagesView is hidden and progressLayout is shown; when
        // false, the reverse. Exactly one of the two is visible after each emission.
        viewModel.getSendingState().observe(this) { showProgress ->
            setVisible(binding.messagesView, !showProgress)
            setVisible(binding.progressLayout, showProgress)
        }
    }

    fun sendSms(receivers: List<SmsReceiver>, text: String) {
        viewModel.sendMessage(receivers, text, MessageType.SMS)
    }

    fun shareContact(shareContact: ShareContact) {
        viewModel.onContactShared(shareContact)
    }

    /**
     * Observers and listeners are registered here rather than in the constructor. Each further
     * call adds another LiveData observer, while the listeners are simply replaced.
     */
    override fun createView(): View {
        observeViewModel()
        bindListeners()
        return rootView
    }

    override fun onStop() {
        super.onStop()
        viewModel.hideKeyboard()
    }

    /**
     * The view model receives the callback before the superclass gets it.
     */
    override fun setCallbacks(callback: ContactCallContract?) {
        viewModel.setFilter(callback)
        super.setCallbacks(callback)
    }

    /**
     * As with setCallbacks, the view model sees the value before the superclass.
     */
    override fun setRouter(androidRouter: RxPermissions?) {
        viewModel.showRecipients(androidRouter)
        super.setRouter(androidRouter)
    }
}
