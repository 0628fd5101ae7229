/*
 * Holds a SimCardState list, read through get, replaced through setItems.
 */
package unnamed

interface ItemListHolder {

    fun get(): List<SimCardState>
    fun setItems(items: List<SimCardState>)
}
