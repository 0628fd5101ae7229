/*
 * Shows a contact's info list and sends its button taps and SMS dialog results to the view model.
 * The navigator and permission requester are handed to the view model only while the fragment is
 * resumed, and are cleared again in onPause. State is observed for the view's lifetime, and
 * renderState sets the header buttons, the divider and the adapter content from each emission.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R
import javax.inject.Inject

class ContactInfoListFragment : BaseViewModelFragment<ContactLinksView>(),
    SendSmsInputDialogFragment.Listener {

    private val binding: FragmentContactInfoListBinding by FragmentViewBindingDelegate.viewBinding(
        this,
        { fragment -> FragmentContactInfoListBinding.bind(fragment.requireView()) },
        RootViewUtils.getNoOp()
    )

    @Inject
    lateinit var adapter: DiffAdapter

    @Inject
    lateinit var navigation: SendSmsPresenter

    @Inject
    lateinit var rxPermissions: RxPermissions

    override val layoutId = R.layout.fragment_contact_info_list

    override fun onPause() {
        super.onPause()
        // Cleared on pause so the view model holds no navigator or permission requester while the
        // fragment is not resumed.
        viewModel.setNavigation(null)
        viewModel.setPermissionRequester(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshState()
        viewModel.setNavigation(navigation)
        viewModel.setPermissionRequester(rxPermissions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        // Tied to viewLifecycleOwner, so renderState stops running once the view is destroyed,
        // even if the fragment lives on.
        viewModel.state.observe(viewLifecycleOwner, { state -> renderState(view, state) })

        binding.seeAllButton.setOnClickListener(this::onSeeMoreClick)
        binding.manageFieldsButton.setSafeClickListener(this::onAddClick)
    }

    override fun onMessageSubmitted(
        dialog: DialogFragment,
        receivers: List<SmsReceiver>,
        text: String,
        type: MessageType
    ) {
        // The dialog argument is ignored; only the receivers, text and type reach the view model.
        viewModel.sendSms(receivers, text, type)
    }

    override fun onDialogDismissed(dialog: DialogFragment) {}

    override fun onDialogCancelled(dialog: DialogFragment) {}

    private fun onSeeMoreClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.toggleSeeMore()
    }

    private fun onAddClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.addContact()
    }

    private fun renderState(view: View, state: ContactLinksView.State) {
        binding.headHolder.visibility = View.VISIBLE
        binding.manageFieldsButton.visibility =
            if (state.isManageVisible) View.VISIBLE else View.GONE
        // isSmsAvailable is read here, not observed, so a null value counts as available. For
        // example, a SEE_MORE link with isSmsAvailable still null shows the button. A change to it
        // shows up only on the next state emission.
        binding.seeAllButton.visibility =
            if (state.link != ContactLinksView.Link.DISABLED && viewModel.isSmsAvailable.value ?: true) View.VISIBLE else View.GONE
        // The divider copies the see-all button's visibility, so this must run after that button's
        // visibility is set.
        binding.bottomDivider.visibility =
            if (binding.seeAllButton.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // Any link other than SEE_MORE, DISABLED included, gets the see_less text. When the
        // fragment has no context the text is set to null.
        binding.seeAllButton.text =
            context?.getText(if (state.link == ContactLinksView.Link.SEE_MORE) R.string.see_all else R.string.see_less)

        Logger.log(LogLevel.DEBUG, { "state.list ${state.list}" })
        adapter.update(state.list)
        // The whole root view is hidden for an empty list, even though the header was made visible
        // above.
        view.visibility = if (state.list.isEmpty()) View.GONE else View.VISIBLE
    }
}
