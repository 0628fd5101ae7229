/*
 * A JobNode whose isSelectable always returns false.
 */
package unnamed

class NotSelectable : JobNode() {

    override fun isSelectable(): Boolean = false
}
