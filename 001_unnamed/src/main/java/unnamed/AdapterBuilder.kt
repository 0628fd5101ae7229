package unnamed

import android.content.Context

/** Builds the adapters the contact screens' lists use over their view model. */
class AdapterBuilder(
    private val context: Context,
    private val fileViewModel: FileViewModel,
    private val uploadProgressObserver: ObservableSource2,
    private val downloadProgressObserver: ContactUpdateSource,
) {

    /** The contact's files list (ContactListFileFragment). */
    fun fileAdapter(): FilesAdapterDelegate = FilesAdapterDelegate(context, fileViewModel, uploadProgressObserver, downloadProgressObserver)
}
