/*
 * Shows the delete-account confirmation screen. The user must type a fixed code, in any letter
 * case, before the delete button calls the view model's refresh. The account's owner flag picks
 * which title and warning are shown. Typing updates the button's activated look and clears any
 * error, while a click with a wrong code shows the hint error. The view model's filter holds the
 * navigator while the screen is resumed and is cleared on pause, and its syncing flag drives the
 * loading view.
 */
package unnamed

import android.os.Bundle
import android.text.Html
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R

class DeleteAccountFragment : BaseViewModelFragment<AccountViewModelContract>() {

    val binding by viewBinding(FragmentSettingsDeleteAccountBinding::bind)

    override val layoutId = R.layout.fragment_settings_delete_account

    val presenter by lazyNone { FragmentLoadingView(this) }
    /**
     * Must be assigned before onResume, which passes it to the view model; reading it earlier
     * throws.
     */
    lateinit var navigation: FragmentNavigator2

    private val typeHereHint get() = getString(R.string.type_here_delete, "Delete")

    val accountHintError
        get() = getString(
            R.string.delete_account_hint_error,
            DELETE_CONFIRMATION_CODE
        )

    val confirmationHtml
        get() = Html.fromHtml(
            getString(
                R.string.please_type_delete_to_confirm,
                DELETE_CONFIRMATION_CODE
            )
        )

    /**
     * Ignores case, so "delete" also passes; the default reads the field's current text, while the
     * text callback passes the new text directly.
     */
    fun isDeleteConfirmed(confirmCode: String = binding.confirmationEditText.text.toString()) =
        confirmCode.equals(DELETE_CONFIRMATION_CODE, true)

    fun showProgress(show: Boolean) = presenter.showProgress(show, false)

    fun getDeleteButtonTitle(isOwner: Boolean) =
        getString(if (isOwner) R.string.delete_account_and_workspace else R.string.delete_account)

    fun getWarningText(isOwner: Boolean) =
        getString(if (isOwner) R.string.warning_account_delete_for_owner else R.string.warning_account_delete)

    override fun onPause() {
        super.onPause()
        viewModel.applyFilter(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.applyFilter(navigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.cancelButton.setSafeClickListener { requireActivity().onBackPressed() }
        binding.deleteMessageType.text = confirmationHtml

        // Activation only changes the look; the click handler checks the code again, so the button
        // still responds to clicks.
        binding.deleteButton.isActivated = false
        binding.deleteButton.setSafeClickListener {
            if (isDeleteConfirmed())
                viewModel.refresh()
            else
                binding.confirmationInputLayout.error = accountHintError
        }

        binding.confirmationEditText.apply {
            clearFocus()
            hint = typeHereHint
            setTextChangeCallback {
                binding.deleteButton.isActivated = isDeleteConfirmed(it)
                binding.confirmationInputLayout.error = null
            }
        }


        viewModel.account.observe(this) {
            // Skips null emissions, so the texts keep their last values.
            if (it == null) return@observe
            binding.deleteTitle.text = getDeleteButtonTitle(it.isOwner)
            binding.deleteWarning.text = getWarningText(it.isOwner)
        }

        viewModel.isSyncing.observe(this) {
            showProgress(it)
        }
    }

    companion object {
        private const val DELETE_CONFIRMATION_CODE = "DELETE"
    }
}
