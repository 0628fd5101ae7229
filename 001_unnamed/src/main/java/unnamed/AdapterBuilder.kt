package unnamed

/** Builds the adapters the contact screens' lists use over their view model. */
class AdapterBuilder(private val fileViewModel: FileViewModel) {

    /** The contact's files list (ContactListFileFragment). */
    fun fileAdapter(): FilesAdapterDelegate = FilesAdapterDelegate(fileViewModel)
}
