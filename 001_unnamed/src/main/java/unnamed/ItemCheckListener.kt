/*
 * Callback reporting an item and whether it is now checked.
 */
package unnamed

interface ItemCheckListener<in T> {

    fun onItemChecked(item: T, checked: Boolean)

}
