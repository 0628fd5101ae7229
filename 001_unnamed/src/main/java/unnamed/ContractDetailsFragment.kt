/*
 * Shows the view model's contactList in a RecyclerView and its title in a text view, with back and
 * close buttons. onViewCreated attaches the adapter, wires the buttons and then starts observing;
 * onDestroyView removes both observers.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

internal class ContractDetailsFragment : BaseViewModelFragment<ContactListSource>() {
  override val layoutId: Int = R.layout.fragment_contract_details

  private val binding by viewBinding(
    { fragment: Fragment -> FragmentContractDetailsBinding.bind(fragment.requireView()) },
    {}
  )

  /**
   * Read only when the close button is tapped, so it must be set by then; reading a lateinit
   * property before it is set throws UninitializedPropertyAccessException.
   */
  lateinit var navigation: ProposalActionListener

  lateinit var adapter: ContractDetailsAdapter

  lateinit var factory: ProposalViewModel.Arguments

  private fun setupClickListeners() {
    with(binding) {
      btnBack.setSafeClickListener {
        requireActivity().onBackPressed()
      }
      btnClose.setSafeClickListener {
        navigation.onDismiss()
      }
    }
  }

  private fun observeViewModel() {
    with(viewModel) {
      contactList.observe(viewLifecycleOwner) {
        adapter.setItems(it)
      }
      title.observe(viewLifecycleOwner) { title ->
        binding.tvTitle.setText(title)
      }
    }
  }

  fun setupRecyclerView() {
    binding.recyclerView.adapter = adapter
  }

  /**
   * Runs before super.onDestroyView() so that viewLifecycleOwner is still available for removing
   * the observers.
   */
  override fun onDestroyView() {
    with(viewModel) {
      contactList.removeObservers(viewLifecycleOwner)
      title.removeObservers(viewLifecycleOwner)
    }
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    setupClickListeners()
    observeViewModel()
  }
}
