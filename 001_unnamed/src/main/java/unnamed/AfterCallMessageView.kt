package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

/**
 * After-call screen that allows to view and send SMS messages.
 */
internal class AfterCallMessageView : BaseFragmentViewHolder<AfterCallView> {

    val rootView: View
    val binding: ViewAfterCallMessageBinding

    constructor(fragment: Fragment) : super(fragment) {
        // Inflated once with no parent, so every createView call returns this same view.
        rootView = inflater.inflate(R.layout.view_after_call_message, null, false)
        binding = ViewAfterCallMessageBinding.bind(rootView)
    }

    private fun bindListeners() {
        binding.messagesView.setSelectMsgListener { message ->
            viewModel.showMessage(message)
        }

        binding.messagesView.setEditMsgListener {
            viewModel.showProgress()
        }

        binding.progressLayout.setOnClickListener {
            viewModel.showProgress()
        }

        binding.messagesView.setWriteMsgListener {
            viewModel.close()
        }

        binding.messagesView.setSendBusinessCardListener {
            viewModel.showEmptyState()
        }
    }

    private fun observeViewModel() {
        viewModel.messages.observe(this) { binding.messagesView.setMessage(it) }

        // The message list and the progress layout are never visible at the same time.
        viewModel.sendingState.observe(this) { showProgress ->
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
     * Observers and listeners are registered on every call, while rootView is created only once.
     */
    override fun createView(): View {
        observeViewModel()
        bindListeners()
        return rootView
    }

    /**
     * Hides the keyboard each time the screen stops.
     */
    override fun onStop() {
        super.onStop()
        viewModel.hideKeyboard()
    }

    /**
     * The view model receives every assignment, including null, before the field is stored.
     */
    override var callbacks: ContactCallContract? = null
        set(value) {
            viewModel.setFilter(value)
            field = value
        }

    /**
     * Like callbacks, the value reaches the view model before it is stored.
     */
    override var router: RxPermissions? = null
        set(value) {
            viewModel.showRecipients(value)
            field = value
        }
}
