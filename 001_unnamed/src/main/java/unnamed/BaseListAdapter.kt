/*
 * A base RecyclerView ListAdapter whose holders are BaseViewHolder2 over data-binding layouts.
 * setItems keeps the list for getItems and hands it to submitList for diffing. Binding passes each
 * position and its item to the holder, and attach and detach events reach the holder before the
 * base class handles them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BaseViewHolder2<T, out ViewDataBinding>>(diffCallback) {

    /**
     * Holds the last list given to setItems, which can differ from the list getItem reads until
     * the asynchronous diff is applied.
     */
    private var items: List<out T> = ArrayList()

    fun getItems(): List<T> = items

    fun setItems(value: List<out T>) {
        items = value

        submitList(value)
    }

    fun inflateBinding(parent: ViewGroup, @LayoutRes contentLayoutID: Int): ViewDataBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), contentLayoutID, parent, false
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<T, out ViewDataBinding>, position: Int) {
        holder.bindItem(position, getItem(position))
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder2<T, out ViewDataBinding>) {
        holder.onAttached()

        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder2<T, out ViewDataBinding>) {
        holder.onDetached()

        super.onViewDetachedFromWindow(holder)
    }
}
