// Stand-in for the pdfium binding com.ahmer.pdfium (not served here). Replaces
// com.ahmer.pdfium.util.SizeF: a width and height in fractional pixels.
package com.ahmer.pdfium.util

data class SizeF(val width: Float, val height: Float)
