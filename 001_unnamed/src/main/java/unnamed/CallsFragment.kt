/*
 * Account settings screen that shows the account's name and email from the view model, stores the
 * edited name when the toolbar back button is pressed, and asks for a refresh from the save
 * button. The navigator is given to the view model only while the fragment is resumed and is
 * replaced with null on pause.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R
import javax.inject.Inject

class CallsFragment : BaseFragment<AccountProvider>() {
	override val layoutId: Int = R.layout.fragment_settings_account_preferences

	val binding by viewBinding({ fragment: Fragment -> FragmentSettingsAccountPreferencesBinding.bind(fragment.requireView()) })

	@Inject
	lateinit var navigation: FragmentNavigator2

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.toolbar.setNavigationOnClickListener(::onBackClick)

		// The account LiveData itself may be null, and null emissions are skipped, so the fields
		// keep their last bound values.
		viewModel.account?.observe(this) { account -> account?.let(::bindAccount) }
	}

	override fun onResume() {
		super.onResume()
		viewModel.handleAccountEvent(navigation)
	}

	override fun onPause() {
		super.onPause()
		viewModel.handleAccountEvent(null)
	}

	private fun onBackClick(view: View) {
		// The name is pushed to the view model before navigating back, while the edit text still
		// holds the typed value.
		viewModel.setAccountName(binding.nameEditText.text.toString())
		requireActivity().onBackPressed()
	}

	private fun onSaveClick(view: View) {
		viewModel.refreshAccount()
	}

	private fun bindAccount(account: AccountInfo) {
		binding.nameEditText.setText(account.name)
		binding.emailTextView.setText(account.email)

		// The save listener is attached again on every account emission, and only once an account
		// has arrived.
		binding.saveLayout.setSafeClickListener(::onSaveClick)
	}
}
