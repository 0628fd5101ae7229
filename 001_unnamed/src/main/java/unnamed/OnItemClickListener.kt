/*
 * Generic callback that receives the clicked item of type T.
 */
package unnamed

interface OnItemClickListener<T> {
    fun onItemClicked(item: T)
}
