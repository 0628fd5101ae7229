/*
 * Defines one capability: something that can be told to dismiss.
 */
package unnamed

interface Dismissible2 {
    fun dismiss()
}
