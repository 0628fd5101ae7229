/*
 * Declares one navigation call that opens an image from its URL.
 */
package ai.sync.fullreport.common.ui.router

interface IShowImageRouter {

    fun showImage(url: String)
}
