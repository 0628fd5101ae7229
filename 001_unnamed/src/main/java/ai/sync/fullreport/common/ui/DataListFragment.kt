/*
 * Shows a titled list of arbitrary items, passed in through the fragment arguments and rendered by
 * the injected multi-type adapter. newInstance stores the list and title in the bundle.
 * onViewCreated reads them back, fills the adapter, adds a drawable divider between rows, and
 * makes the toolbar the action bar, with an up button that calls the activity's back handling.
 */
package ai.sync.fullreport.common.ui

import ai.sync.fullreport.R
import ai.sync.fullreport.databinding.FragmentAllValuesListBinding
import ai.sync.fullreport.ui.Divider
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import unnamed.BackPressHandler
import unnamed.FragmentInjector
import unnamed.MultiTypeAdapter

class DataListFragment : BackPressHandler() {
    override val layoutId = R.layout.fragment_all_values_list

    @Inject
    lateinit var adapter: MultiTypeAdapter

    val binding: FragmentAllValuesListBinding by viewBinding(FragmentAllValuesListBinding::bind)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the adapter is set by the time onViewCreated
        // uses it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The non-null cast throws if the arguments or the list are missing, so the fragment must
        // be created through newInstance.
        val list = arguments?.getSerializable(EXTRA_DATA_LIST) as ArrayList<*>
        val title = arguments?.getString(EXTRA_TITLE)

        adapter.setItems(list)
        binding.list.adapter = adapter
        val divider = Divider(requireContext())
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)
        divider.setDrawable(drawable!!)
        binding.list.addItemDecoration(divider)
        binding.toolbar.title = title
        // The host must be an AppCompatActivity, or this cast throws.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            activity.onBackPressed()
        }
    }

    companion object {
        const val EXTRA_DATA_LIST = "data_list"
        const val EXTRA_TITLE = "title"

        /**
         * An ArrayList is taken because putSerializable needs a Serializable, and the items must
         * be serializable too.
         */
        fun newInstance(title: String, data: ArrayList<*>) = DataListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_DATA_LIST, data)
                putString(EXTRA_TITLE, title)
            }
        }
    }
}
