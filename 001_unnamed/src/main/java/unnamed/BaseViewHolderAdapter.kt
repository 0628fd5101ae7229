/*
 * Narrows BindingAdapter2 to BindingViewHolder2 holders and adds no members.
 */
package unnamed

abstract class BaseViewHolderAdapter<VH: BindingViewHolder2, T> : BindingAdapter2<VH, T>()
