package unnamed

class ModelClassHolder : BaseAdapterFactory<ProformaInvoiceFragment, PdfViewModel, PdfScreenComponent>() {
    /**
     * Binds this factory to PdfViewModel as its model class.
     */
    override val viewModelClass = PdfViewModel::class.java
}
