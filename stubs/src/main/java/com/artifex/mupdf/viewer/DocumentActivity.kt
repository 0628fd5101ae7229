// Stand-in for the MuPDF viewer (com.artifex.mupdf.viewer, not served here). Replaces
// com.artifex.mupdf.viewer.DocumentActivity: shows the PDF named by the intent's data (a content or
// file URI, or an http(s) URL read off the main thread) in the PDFView stand-in, with its title the
// document's name; a document that can't be opened shows why.
package com.artifex.mupdf.viewer

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.ahmer.pdfviewer.PDFView
import com.ahmer.pdfviewer.listener.OnErrorListener
import java.io.InputStream
import java.net.URL

class DocumentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri == null) {
            finish()
            return
        }
        title = uri.lastPathSegment ?: uri.toString()
        val pdfView = PDFView(this)
        setContentView(pdfView)
        val showError = OnErrorListener { t -> setContentView(TextView(this).apply { text = t.toString() }) }
        val configurator = if (uri.scheme == "http" || uri.scheme == "https") {
            pdfView.fromStream(RemoteStream(uri.toString()))
        } else {
            pdfView.fromUri(uri)
        }
        configurator.onError(showError).load()
    }

    /** Opens the URL on the first read, i.e. on the viewer's loading thread. */
    private class RemoteStream(private val url: String) : InputStream() {
        private val stream: InputStream by lazy { URL(url).openStream() }
        override fun read(): Int = stream.read()
        override fun read(b: ByteArray, off: Int, len: Int): Int = stream.read(b, off, len)
        override fun close() = stream.close()
    }
}
