package unnamed

import android.content.Context
import android.net.Uri
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream

fun shareExampleCsv(context: Context) {
    // Create a temporary file to store the CSV content
    val cacheDir = File(context.cacheDir.path + "/csv")
    // The directory must exist before the output stream opens, or writing the copy fails.
    if (!cacheDir.exists()) {
        cacheDir.mkdirs()
    }
    // The fixed name means each call overwrites the previous copy instead of adding files.
    val exampleFile = File(cacheDir, "Examplefile_Leader.csv")
    Logger.log(LogCategory.IMPORT_CSV, { "file path ${exampleFile.path}" })
    // Copy example file from assets to cache directory
    context.assets.open("Examplefile_Leader.csv").use { inputStream ->
        // Wrap the stream with Sentry's file I/O instrumentation
        SentryFileOutputStream.Factory.create(FileOutputStream(exampleFile), exampleFile).use { outputStream ->
            inputStream.copyTo(outputStream)
        }
    }
    // Logged after the stream is closed, so the size reflects everything copied.
    Logger.log(LogCategory.IMPORT_CSV, { "file size ${exampleFile.length()}" })
    val mimeType = getMimeType(exampleFile.path)
    Logger.log(LogCategory.IMPORT_CSV, { "file type $mimeType" })

    // Create intent to view the file
    val viewIntent = createViewIntent(
        context = context,
        uri = Uri.fromFile(exampleFile),
        type = "text/csv",
    )
    context.startActivity(viewIntent)
}
