/*
 * Single-method callback that receives an entered text string.
 */
package unnamed

interface TextInputListener {
    fun onTextEntered(text: String)
}
