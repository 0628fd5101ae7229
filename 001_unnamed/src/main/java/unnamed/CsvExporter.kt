/*
 * Builds CSV text from a document, title row first and then one record per contact row, and writes
 * that text to a content URI. Failures are logged through the telemetry error logger and rethrown
 * to the caller.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import android.content.Context
import android.net.Uri
import org.apache.commons.csv.CSVPrinter
import java.io.BufferedWriter
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.StringWriter

class CsvExporter(private val context: Context) {
    fun buildCsv(doc: CSVDocument): String {
        val writer = StringWriter()
        try {
            CSVPrinter(writer, doc.format).use {
                it.printRecord(doc.titleRow.values)
                // Each row is turned into its record values with collectSearchTerms before
                // printing.
                val contacts = doc.contactsRows.map { row -> row.collectSearchTerms() }
                contacts.forEach { row -> it.printRecord(row) }
            }
            // Read only after use has closed the printer, so every buffered record is in the
            // writer.
            return writer.toString()
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.instance.logError("Error", "Unable to print csv file", e)
            throw e
        }
    }

    fun writeCsvToUri(uri: Uri, doc: CSVDocument) {
        try {
            // A null stream makes !! throw a NullPointerException, which the IOException handler
            // below does not catch or log.
            context.contentResolver.openOutputStream(uri).use { outputStream ->
                BufferedWriter(OutputStreamWriter(outputStream!!)).use { writer ->
                    writer.write(buildCsv(doc))
                    writer.flush()
                }
            }
        } catch (e: IOException) {
            HttpTelemetry.ErrorLogger.instance.logError("Error", "Unable to print csv file", e)
            throw e
        }
    }
}
