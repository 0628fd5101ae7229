/*
 * A Receiver that also exposes whether it is currently selected.
 */
package unnamed

interface Selectable : Receiver {
    val isSelected: Boolean
}
