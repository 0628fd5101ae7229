/*
 * Declares the operations for viewing and editing a price proposal. These include LiveData streams
 * for loading and saving state, items, totals, validation and one-shot events, plus setters for
 * title, client, status, items, comment, notes and discount. It also has actions to save, submit,
 * export, send or share a PDF, and hooks to attach navigation and permissions and to save and
 * restore state in a Bundle.
 */
package unnamed

import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData

interface PriceProposalContract {

    fun observeIsLoading(): LiveData<Boolean>

    fun observeIsSaving(): LiveData<Boolean>

    /**
     * description, quantity and amount are nullable, so implementations must accept an item with
     * any of them absent.
     */
    fun updateItem(position: Int, description: String?, quantity: Double?, amount: Double?)

    fun close()

    fun updateTitle(text: String)

    /** The proposal's client (the 'to' name). */
    fun updateClient(client: String)

    fun updateStatus(status: PriceProposalStatus)

    val router: UnitSignal

    fun submit()

    /** The navigation attached between onStart and onStop (null outside). */
    fun attachedNavigation(): ProposalActions?

    fun observeTitle(): LiveData<String>

    val navigation: UnitSignal

    fun onConfirm()

    fun askForPriceProposalPdfExport()

    fun createNewTaskForProposal()

    fun observeItems(): LiveData<List<CommentItems>>

    fun onEvent(event: ProposalEvent)

    fun restoreInstanceState(savedInstanceState: Bundle)

    fun observeProposal(): LiveData<PriceTotal>

    fun observeIsReadOnly(): LiveData<Boolean>

    /**
     * The parameter is nullable, so an implementation must handle null as well as an instance.
     */
    fun attachNavigation(navigation: ProposalActions?)

    fun attachPermissions(permissions: RxPermissions?)

    /** The contact picked on the host screen becomes the proposal's client. */
    fun applyHostPayload(payload: PickerCallerInfo)

    fun save()

    fun discardChanges()

    fun sendProposal(pdfUri: Uri, proposalUuid: String)

    /**
     * The LiveData<Unit> streams carry no payload; each emission is itself the signal.
     */
    fun closeEvents(): LiveData<Unit>

    fun cancelRequests(): LiveData<Unit>

    fun noItemsErrors(): LiveData<Unit>

    fun panelVisibility(): LiveData<Boolean>

    fun clientEmptyFieldErrors(): LiveData<Boolean>

    fun clientFieldValidation(): LiveData<Boolean>

    fun focusChanges(): LiveData<Boolean>

    fun currencyChanges(): LiveData<String>

    fun updateComment(text: String)

    val dialogNavigation: UnitSignal

    fun observeIsSubmitEnabled(): LiveData<Boolean>

    fun addItem()

    fun setRelation(relation: PriceProposalRelation)

    /**
     * Pairs with restoreInstanceState: whatever is written to outState here is what that method
     * has to read back.
     */
    fun onSaveInstanceState(outState: Bundle)

    fun observeStatusChanges(): LiveData<TotalAdapter.DiscountEvent>

    fun showError()

    fun applyDiscount(discount: Discount)

    fun updateNotes(text: String)

    fun observeIsExportEnabled(): LiveData<Boolean>

    fun onBackPressed()

    /**
     * Both this and sendProposal receive the PDF Uri together with the proposal uuid.
     */
    fun sharePdf(uri: Uri, proposalUuid: String)

    fun refresh()
}
