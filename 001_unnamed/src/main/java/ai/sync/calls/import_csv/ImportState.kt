/*
 * States the import screen publishes: loaded rows, the imported count, idle while submitting, or
 * an error.
 */
package ai.sync.calls.import_csv

import unnamed.CsvFieldItem2

sealed class ImportState {
    class FieldsLoaded(val fields: List<CsvFieldItem2>): ImportState()
    class ImportedState(val count: Int): ImportState()
    object IdleState: ImportState()
    class ErrorState(val message: String, val error: Throwable): ImportState() {
        companion object
    }
}
