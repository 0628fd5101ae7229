// Stand-in for the PDF viewer com.ahmer.pdfviewer (not served here). Replaces
// com.ahmer.pdfviewer.exception.PageRenderingException: a page that failed to open or render.
package com.ahmer.pdfviewer.exception

class PageRenderingException(val page: Int, cause: Throwable) : Exception(cause)
