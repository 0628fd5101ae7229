/*
 * Shows the view model's title LiveData in the created-at text view, observing it for as long as
 * the fragment's view exists.
 */
package unnamed

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R

class ContactCreatedAtFragment : BaseViewModelFragment<TitleProvider>() {
    override val layoutId: Int = R.layout.fragment_contact_created_at

    private val binding by viewBinding(ContactCreatedAtBinding::bind)

    override fun onDestroyView() {
        // Observers are removed before super so no further update writes into the binding once the
        // view is torn down.
        viewModel.title.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeCreatedAt()
    }

    private fun observeCreatedAt() {
        viewModel.title.observe(viewLifecycleOwner) { createdAt ->
            binding.createdAt.text = createdAt
        }
    }
}
