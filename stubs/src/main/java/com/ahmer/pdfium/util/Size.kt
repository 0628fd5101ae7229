// Stand-in for the pdfium binding com.ahmer.pdfium (not served here). Replaces
// com.ahmer.pdfium.util.Size: a width and height in whole pixels.
package com.ahmer.pdfium.util

data class Size(val width: Int, val height: Int)
