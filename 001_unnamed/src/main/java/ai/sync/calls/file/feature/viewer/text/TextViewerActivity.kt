/*
 * Shows a local text file read-only in the base class's web view, titled with the name passed in
 * the launch intent. createIntent packs the file's URL, name and MIME type as extras. onCreate
 * reads the file as a single string on a reactive Single, then loads it into the web view as plain
 * text. Any failure to build the URL, resolve the path or read the file is routed to onError,
 * which closes the screen. onDestroy clears the subscriptions.
 */
package ai.sync.calls.file.feature.viewer.text

import ai.sync.calls.file.feature.viewer.BaseWebViewActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.sentry.instrumentation.file.SentryFileReader
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import unnamed.logError
import unnamed.subscribeSingleLogged

class TextViewerActivity : BaseWebViewActivity() {

    /**
     * Holds the file-read subscription so onDestroy can cancel it and the result is never
     * delivered to a web view that has been torn down.
     */
    private val disposables = CompositeDisposable()

    private fun getFileName(): String? {
        return intent.getStringExtra(EXTRA_NAME)
    }

    private fun getFileUrl(): String {
        // The URL extra is required: launching without it throws here instead of showing an empty
        // viewer.
        return intent.getStringExtra(EXTRA_URL)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getFileName()

        // The encoded value is only checked for null; an exception here ends the activity through
        // onError.
        val encodedUrl = try {
            Uri.encode(SCHEME + getFileUrl(), "UTF-8")
        } catch (ex: Exception) {
            onError(ex)
            null
        }
        val audioFile = Uri.parse(getFileUrl()).path?.let { File(it) }
        val url = encodedUrl
        if (url != null && audioFile != null) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null)

            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            Single.fromCallable {
                readText(audioFile)
            }
                .subscribeSingleLogged({ error ->
                    this@TextViewerActivity.onError(error)
                }, { text ->
                    webView.loadDataWithBaseURL(
                        null, text,
                        "text/plain", "utf-8", null
                    )
                })
                .addTo(disposables)

        } else {
            // Passing null closes the viewer without logging anything.
            onError(null)
        }
    }

    /**
     * Each line is written with '\n' after it, so "a\r\nb" becomes "a\nb\n" and an empty file
     * gives "". The reader is closed by use even when reading throws.
     */
    @Throws(IOException::class)
    fun readText(file: File): String {
        val text = StringBuilder()
        BufferedReader(SentryFileReader(file)).use { br ->
            var line: String?
            while (br.readLine().also { line = it } != null) {
                text.append(line ?: continue)
                text.append('\n')
            }
        }
        return text.toString()
    }

    /**
     * Logs the error only when one is given, then always finishes the activity.
     */
    private fun onError(error: Throwable?) {
        if (error != null) {
            logError(error)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        private const val EXTRA_URL = "extra-url"
        private const val EXTRA_NAME = "extra-name"
        private const val EXTRA_MIME_TYPE = "extra-mime-type"
        private const val SCHEME = "file://"

        fun createIntent(context: Context, url: String, name: String?, mimeType: String?): Intent {
            val intent = Intent(context, TextViewerActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_NAME, name)
            intent.putExtra(EXTRA_MIME_TYPE, mimeType)
            return intent
        }
    }

}
