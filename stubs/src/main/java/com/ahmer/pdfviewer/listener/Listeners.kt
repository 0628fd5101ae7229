// Stand-in for the PDF viewer com.ahmer.pdfviewer (not served here): the callbacks of PDFView's
// Configurator, in com.ahmer.pdfviewer.listener (a page became current; the document loaded with its
// page count; the document failed to load; a page failed to render).
package com.ahmer.pdfviewer.listener

fun interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}

fun interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}

fun interface OnErrorListener {
    fun onError(t: Throwable)
}

fun interface OnPageErrorListener {
    fun onPageError(page: Int, t: Throwable)
}
