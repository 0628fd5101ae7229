/*
 * Single-method callback that receives a page number together with the Throwable reported for it.
 */
package unnamed

interface PageErrorListener {
  fun onPageError(
    page: Int,
    t: Throwable
  )
}
