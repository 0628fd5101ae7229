/*
 * Lists the stored socket requests in a vertical RecyclerView with dividers. Tapping a request
 * navigates to its detail destination. The list is submitted once from SocketRequestStorage each
 * time the view is created.
 */
package unnamed

import com.tormetia.leader.R
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

class SocketRequestsFragment : BindingFragment<RecyclerBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_socket_requests


    /**
     * The adapter is created lazily on first access and kept for the life of the fragment
     * instance, not for the life of its view.
     */
    private val adapter by lazy(::createAdapter)

    private fun createAdapter(): SocketRequestsAdapter {
        return SocketRequestsAdapter(::onSocketRequestClicked)
    }

    private fun onSocketRequestClicked(request: SocketRequestEntity) {
        // The clicked entity itself is passed as the argument of the generated navigation action.
        findNavController().navigate(SocketRequestsFragmentDirections.toSocketRequest(request))
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        adapter.submitList(SocketRequestStorage.requests())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

}
