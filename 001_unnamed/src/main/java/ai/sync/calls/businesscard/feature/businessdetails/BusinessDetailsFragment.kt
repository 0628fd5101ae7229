package ai.sync.calls.businesscard.feature.businessdetails

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import kotlinx.parcelize.Parcelize
import unnamed.BaseViewModelFragment
import unnamed.DescriptionEditorView
import unnamed.ReportSink

/** The card's description editor: Save hands the text back through the presenter; back with unsaved text asks first. */
class BusinessDetailsFragment : BaseViewModelFragment<DescriptionEditorView>() {

    override val layoutId: Int = R.layout.fragment_business_card_description

    lateinit var presenter: ReportSink

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.business_card_sms_message, menu)
        val save = menu.findItem(R.id.action_save)
        // loading carries the view model's "changed" flag: only a changed description can be saved
        viewModel.loading.observe(this) { save.isEnabled = it }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) viewModel.save()
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        viewModel.attachPresenter(presenter)
        val editText = view.findViewById<EditText>(R.id.description_edit_text)
        viewModel.restoreState(savedInstanceState)
        viewModel.description.observe(viewLifecycleOwner) { if (editText.text.toString() != it) editText.setText(it) }
        editText.doAfterTextChanged { viewModel.setDescription(it.toString()) }
        viewModel.primaryAction.observe(viewLifecycleOwner) { requireActivity().finish() }
        viewModel.secondaryAction.observe(viewLifecycleOwner) {
            MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
                .setMessage(R.string.business_card_description_not_saved)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes) { _, _ -> requireActivity().finish() }
                .show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }

    /** Back asks the view model: finish at once, or the unsaved-changes dialog. */
    override fun onBackPressed(): Boolean {
        viewModel.reset()
        return true
    }

    @Parcelize
    data class Args(val description: String?) : Parcelable
}
