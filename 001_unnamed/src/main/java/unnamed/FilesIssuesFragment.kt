/*
 * Shows the view model's file list in a RecyclerView and closes the host activity once that list
 * is empty. The navigation listener is handed to the view model only between onResume and onPause.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R

class FilesIssuesFragment : BaseFragment<FileManager>(){
    override val layoutId: Int
        get() = R.layout.fragment_files_issues
    private val bindingDelegate: ViewBindingProperty<Fragment, FilesIssuesBinding> =
        viewBinding(FilesIssuesBinding::bind)


    val binding by bindingDelegate
    /**
     * adapter and navigation are lateinit and must be assigned before onViewCreated and onResume,
     * or those calls throw.
     */
    lateinit var adapter: DelegatingDiffAdapter
    lateinit var navigation: EventMarker
    override fun onDestroyView() {
        super.onDestroyView()
        adapter.clear()
    }

    override fun onPause() {
        super.onPause()
        viewModel.setFileListener(null)

    }

    override fun onResume() {
        super.onResume()
        viewModel.setFileListener(navigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Turning off motion-event splitting stops two rows from taking touches at the same
            // time.
            recyclerView.setMotionEventSplittingEnabled(false)
            recyclerView.setHasFixedSize(true)
            recyclerView.setLayoutManager(LinearLayoutManager(view.context))
            recyclerView.setAdapter(adapter)

        }
        viewModel
            .files
            .observe(viewLifecycleOwner) { files ->
                handleFiles(files)

            }
    }
    private fun handleFiles(files:List<*>){
        // An empty list, including the first one delivered, finishes the activity; nulls are
        // removed before the adapter gets the rest.
        if (files.isEmpty()) {
            requireActivity().finish()
        }else{
            adapter.updateData(files.filterNotNull())
        }
    }

}
