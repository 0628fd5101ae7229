/*
 * Declares CSV import progress observation plus checks for label selectability and for an existing
 * selection.
 */
package unnamed

import ai.sync.calls.import_csv.ImportState
import io.reactivex.rxjava3.core.Observable

interface ImportSelectionController {
    fun observeProgress(): Observable<ImportState>
    fun canSelect(item: CsvFieldItem2, selectedItem: ParcelableLabel): Boolean
    fun hasSelection(): Boolean
}
