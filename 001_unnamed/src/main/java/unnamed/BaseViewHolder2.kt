/*
 * Base RecyclerView holder that keeps a data binding and the bound item. bindItem stores the item
 * before calling onBindItem, so subclasses can read it there through getItem.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

@JvmSuppressWildcards
abstract class BaseViewHolder2<T : Any, VB : ViewDataBinding>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Unchecked cast: the binding passed in must really be a VB.
     */
    val binding: VB = binding as VB
    @JvmField protected var item: T? = null

    abstract fun onBindItem(position: Int)

    fun getItem(): T =
            item ?: throw UninitializedPropertyAccessException("lateinit property item has not been initialized")

    fun bindItem(position: Int, item: T) {
        this.item = item
        onBindItem(position)
    }

    open fun onAttached() {
    }

    open fun onDetached() {
    }
}
