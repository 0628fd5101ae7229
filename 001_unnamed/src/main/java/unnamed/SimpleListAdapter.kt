/*
 * Abstract recycler adapter base that pairs binding view holders with non-null items.
 */
package unnamed

abstract class SimpleListAdapter<VH : BindingViewHolder, T : Any> : BaseRecyclerAdapter<VH, T>()
