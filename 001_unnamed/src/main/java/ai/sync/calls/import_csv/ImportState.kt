package ai.sync.calls.import_csv

import unnamed.CsvFieldItem

/**
 * States emitted through observeProgress to drive the import screen.
 */
sealed class ImportState {
    class FieldsLoaded(val fields: List<CsvFieldItem>): ImportState()
    class ImportedState(val count: Int): ImportState()
    object IdleState: ImportState()
    /**
     * message is the text to show. error keeps the cause.
     */
    class ErrorState(val message: String, val error: Throwable): ImportState() {
        companion object
    }
}
