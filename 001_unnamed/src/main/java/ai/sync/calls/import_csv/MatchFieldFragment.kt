/*
 * Lists the columns of an uploaded CSV file and lets the user match each column to a field type
 * through a selection dialog. Row clicks come back through onItemClicked, which opens the picker;
 * the chosen entry goes to viewModel.canSelect, and the row is redrawn when it is accepted. One
 * observeProgress stream drives the screen: loaded fields fill the adapter, the idle state opens a
 * progress dialog, and error or imported states dismiss that dialog before showing their own.
 */
package ai.sync.calls.import_csv

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.BaseViewModelFragment
import unnamed.CompositeDelegateAdapter
import unnamed.CsvFieldDelegate
import unnamed.CsvFieldItem2
import unnamed.CustomCsvField
import unnamed.FieldTypeSource
import unnamed.FragmentMatchFieldsBinding
import unnamed.FragmentViewBindingDelegate
import unnamed.ImportSelectionController
import unnamed.Logger11
import unnamed.OnItemClickListener
import unnamed.ParcelableLabel
import unnamed.RootViewUtils
import unnamed.SelectionDialogs
import unnamed.UploadFileResult
import unnamed.LogCategory
import unnamed.setSafeClickListener
import unnamed.showErrorDialog
import unnamed.subscribeWithLogging

class MatchFieldFragment : BaseViewModelFragment<ImportSelectionController>(),
        OnItemClickListener<CsvFieldItem2> {

    companion object {
        /**
         * Stores the upload result under key_fields, the same key MatchFieldActivity uses for its
         * intent extra.
         */
        fun create(uploadFileResult: UploadFileResult): MatchFieldFragment {
            return MatchFieldFragment().apply {
                arguments = Bundle().apply { putParcelable("key_fields", uploadFileResult) }
            }
        }
    }

    override val layoutId: Int = R.layout.fragment_match_fields

    /**
     * Binds through requireView(), so the binding works only while the fragment has a view.
     */
    private val bindingDelegate = FragmentViewBindingDelegate.create(
            this,
            { fragment -> FragmentMatchFieldsBinding.bind(fragment.requireView()) },
            RootViewUtils.getNoOpHandler()
    )

    private val binding by bindingDelegate

    /**
     * Kept so the error and imported states can dismiss the dialog opened by the idle state.
     */
    private var progressDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_material)
        binding.toolbar.setNavigationOnClickListener(::onNavigateBack)

        binding.recyclerView.adapter = CompositeDelegateAdapter.Builder()
                .addDelegate(CsvFieldDelegate(this))
                .build()

        // Delivered on the main thread because the handler touches views; the subscription ends
        // with the view, so no state reaches a destroyed binding.
        viewModel.observeProgress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithLogging(LogCategory.IMPORT_CSV, "viewState", ::onViewStateChanged)
                .disposeOnDestroyView()

        binding.submitButton.setSafeClickListener(::onSubmitClicked)
    }

    private fun onNavigateBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onViewStateChanged(importState: ImportState) {
        when (importState) {
            is ImportState.FieldsLoaded -> {
                val adapter = binding.recyclerView.adapter as CompositeDelegateAdapter
                adapter.setItems(importState.fields)
            }
            is ImportState.ErrorState -> {
                progressDialog?.dismiss()
                // Retry only re-runs the selection check, which shows a toast when
                // viewModel.hasSelection() is false.
                showErrorDialog(requireContext(), importState.message, R.style.MaterialAlertDialog,
                        retryAction = { warnIfFieldsMissing() })
            }
            is ImportState.ImportedState -> {
                showImportComplete(importState.count)
            }
            ImportState.IdleState -> {
                showImportProgress()
            }
        }
    }

    private fun showImportProgress() {
        // Not cancelable, so the dialog stays until an error or imported state dismisses it.
        progressDialog = MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
                .setView(R.layout.dialog_import_progress)
                .setTitle(R.string.importing_file)
                .setCancelable(false)
                .create()
        progressDialog?.show()
    }

    private fun onSubmitClicked(view: View) {
        warnIfFieldsMissing()
    }

    private fun showImportComplete(count: Int) {
        progressDialog?.dismiss()
        MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
                .setTitle(R.string.dialog_title_import_complete)
                .setMessage(getString(R.string.import_success_message, count))
                .setPositiveButton(R.string.done, ::onImportDone)
                .create()
                .show()
    }

    private fun onImportDone(dialog: DialogInterface, which: Int) {
        requireActivity().finish()
    }

    private fun onFieldSelected(fieldTypes: List<ParcelableLabel>, item: CsvFieldItem2, selectedItemPos: Int) {
        // selectedItemPos indexes the same list the dialog labels were built from, so position 2
        // in the dialog is fieldTypes[2].
        val selectedItem = fieldTypes[selectedItemPos]
        Logger11.log(LogCategory.IMPORT_CSV, {
            "selectedItem : ${selectedItem}"
        })
        // When the view model accepts the choice, the row at item.end is refreshed; a rejection
        // shows the field-limit toast instead.
        if (viewModel.canSelect(item, selectedItem)) {
            val adapter = binding.recyclerView.adapter as CompositeDelegateAdapter
            adapter.notifyItemChanged(item.end)
        } else {
            Toast.makeText(requireContext().applicationContext, R.string.import_field_limit, Toast.LENGTH_SHORT)
                    .show()
        }
    }

    private fun warnIfFieldsMissing() {
        if (!viewModel.hasSelection()) {
            Toast.makeText(requireContext().applicationContext, R.string.please_select_all_fields, Toast.LENGTH_SHORT)
                    .show()
        }
    }

    override fun onItemClicked(item: CsvFieldItem2) {
        showFieldPicker(requireContext(), item)
    }

    private fun showFieldPicker(context: Context, item: CsvFieldItem2) {
        val fieldTypes: List<ParcelableLabel> = item.fields

        val fieldNames = fieldTypes.map { it.getLabel(context) }

        val defaultField = item.defaultField
        // Chooses the preselected row. A FieldTypeSource uses its ordinal directly. A
        // CustomCsvField uses its position in fieldTypes, so one at index 3 preselects row 3. A
        // CustomCsvField missing from the list, and any other default, give -1.
        val selectedDefaultIndex = when (defaultField) {
            is FieldTypeSource -> defaultField.ordinal
            is CustomCsvField -> fieldTypes.indexOf(defaultField)
            else -> -1
        }
        // The title formats item.type into the match-field string; the callback receives the
        // tapped position.
        SelectionDialogs.showStringListDialog(context, fieldNames, selectedDefaultIndex, context.getString(R.string.match_field_to,
                item.type), R.style.MaterialAlertDialogRounded) { selectedItem: Int ->
            onFieldSelected(fieldTypes, item, selectedItem)
        }
    }

}
