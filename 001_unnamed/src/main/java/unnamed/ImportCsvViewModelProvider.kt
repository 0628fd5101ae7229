/*
 * Supplies ContactsImportViewModel for MatchFieldFragment and reads the UploadFileResult stored
 * under "key_fields" in the fragment's arguments.
 */
package unnamed

import ai.sync.calls.import_csv.ContactsImportViewModel
import ai.sync.calls.import_csv.MatchFieldFragment

class ImportCsvViewModelProvider :
    BaseViewModelProvider<MatchFieldFragment, ContactsImportViewModel, ImportSelectionController>() {
    override val viewModelClass: Class<ContactsImportViewModel> = ContactsImportViewModel::class.java

    fun readKeyFields(fragment: MatchFieldFragment): UploadFileResult {
        // Throws when the fragment has no arguments or that key holds no parcelable.
        return fragment.requireArguments().getParcelable<UploadFileResult>("key_fields")!!
    }
}
