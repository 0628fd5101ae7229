/*
 * Callback interface receiving the Choice that a clicked item refers to.
 */
package unnamed

interface ItemClickListener {
    fun onItemClick(item: Choice)
}
