/*
 * Shows call log entries in a vertical RecyclerView: once the view exists it attaches the injected
 * DiffAdapter, then feeds it every list the view model's callLogItems emits.
 */
package ai.sync.calls.calls.info.log.full

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.BaseViewModelFragment
import unnamed.CallLogSource
import unnamed.DiffAdapter
import unnamed.FragmentFullCallLogBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.RootViewUtils

class FullCallLogInfoFragment : BaseViewModelFragment<CallLogSource>() {

    override val layoutId: Int = R.layout.fragment_full_call_log
    /**
     * Binds from requireView, so the binding is usable only while the fragment has a view.
     */
    val binding by viewBinding(onViewDestroyed = RootViewUtils.noOpHandler, viewBinder = { FragmentFullCallLogBinding.bind(it.requireView()) })
    @Inject
    internal lateinit var adapter: DiffAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
        }
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, so the
        // adapter is not fed after the list is gone.
        viewModel.callLogItems().observe(viewLifecycleOwner) { adapter.update(it) }
    }
}
