/*
 * Downloads uriStr into destFile on the AsyncTask background thread by copying the URL stream into
 * a file stream. On the main thread, the callback is notified with destFile only after a
 * successful copy. The parameters passed to execute are ignored, because the URL comes from the
 * constructor.
 */
package unnamed

import android.os.AsyncTask
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Asynchronously downloads a file from an URL
 */
class FileDownloadTask(
    private val uriStr: String,
    private val destFile: File,
    private val onSuccess: DownloadCallback
) : AsyncTask<String, Void, Boolean>() {

    private fun download(vararg args: String): Boolean {
        try {
            val downloadUrl =
                URL(uriStr)

            val inStream =
                DataInputStream(downloadUrl.openStream())

            // If the file cannot be opened, the already-open input stream is closed before
            // rethrowing; the outer catch then turns this into false.
            val fos = try {
                FileOutputStream(destFile)
            } catch (e: Exception) {
                inStream.close()
                throw e
            }
            val outStream = DataOutputStream(fos)
            try {
                inStream.copyTo(outStream)
                outStream.flush()
            } finally {
                // Both streams are closed whether or not the copy throws.
                inStream.close()
                outStream.close()
            }

            return true
        } catch (e: Exception) {
            return false
        }
    }

    override fun doInBackground(vararg params: String) = download(*params)

    override fun onPostExecute(result: Boolean?) {
        // The result is nullable, so only an explicit true triggers the callback.
        if (result == true) {
            onSuccess.onFileReady(destFile) // notify about downloaded file
        }
    }

    interface DownloadCallback {
        /**
         * This method ie invoked in [onPostExecute] of [FileDownloadTask]
         * if file is ready to be opened
         */
        fun onFileReady(file: File)
    }
}
