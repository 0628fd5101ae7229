/*
 * Declares one method that receives the source and target ContactLink of a move.
 */
package unnamed

interface MoveCallback {
    fun onMoved(from: ContactLink, to: ContactLink)

}
