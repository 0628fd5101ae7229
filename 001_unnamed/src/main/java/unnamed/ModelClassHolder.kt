/*
 * Supplies PdfViewModel as the view model class for this pairing.
 */
package unnamed

class ModelClassHolder : BaseAdapterFactory<ProformaInvoiceFragment, PdfViewModel, PdfPresenter>() {
    override val viewModelClass = PdfViewModel::class.java
}
