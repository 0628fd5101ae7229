/*
 * Exports CSV data into a "csv" folder under the app's external files directory and emits the
 * file's Uri. Each export runs lazily inside a Single and first creates a fresh file. It then
 * either hands that Uri to the printer or passes the stream to copyToFile.
 */
package unnamed

import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.InputStream
import kotlin.text.Regex

class CsvExporter2(private val context: Context, private val printer: CsvExporter) {

    fun exportCsv(name: String, csvDocument: CSVDocument): Single<Uri> = Single.fromCallable {
        val uri = Uri.fromFile(createCsvFile(name))
        printer.writeCsvToUri(uri, csvDocument)
        uri
    }

    fun exportStream(name: String, inputStream: InputStream): Single<Uri> = Single.fromCallable {
        val file = createCsvFile(name)
        inputStream.copyToFile(file)
        Uri.fromFile(file)
    }

    private fun createCsvFile(columnName: String): File {
        val sep = File.separator
        val path = "${context.getExternalFilesDir(null)}${sep}csv"
        val csvFolder = File(path).apply {
            if (!exists()) mkdir()
        }

        return File("${csvFolder.path}${sep}${sanitizeFileName(columnName)}").apply {
            // Deleting first means a repeated export under the same name replaces the older file.
            if (exists()) delete()
            createNewFile()
        }
    }

    /**
     * Strips everything except letters, digits, hyphen and underscore, so "My List #1" becomes
     * "MyList1.csv". A name left empty becomes "exported.csv".
     */
    private fun sanitizeFileName(name: String): String =
        name.replace(Regex("[^-_A-Za-z0-9]"), "")
            .takeIf { it.isNotEmpty() }
            ?.plus(".csv")
            ?: "exported.csv"
}
