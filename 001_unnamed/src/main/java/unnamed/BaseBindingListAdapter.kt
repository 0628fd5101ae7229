/*
 * A generic RecyclerView ListAdapter base for data-binding view holders. ListAdapter diffs each
 * submitted list with the given callback, and binding hands the holder its position and current
 * item. Attach and detach events reach the holder before the superclass handlers run.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseBindingListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BaseViewHolder2<T, out ViewDataBinding>>(diffCallback) {

    /**
     * Holds the list last passed to setItems; calling submitList directly leaves it unchanged.
     */
    @JvmField
    var items: List<T> = ArrayList()

    fun inflateBinding(parent: ViewGroup, contentLayoutID: Int): ViewDataBinding {
        val inflater = LayoutInflater.from(parent.context)

        // attachToParent is false because RecyclerView adds the item view itself.
        return DataBindingUtil.inflate(inflater, contentLayoutID, parent, false)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<T, out ViewDataBinding>, position: Int) {
        holder.bindItem(
            position,
            getItem(position)
        )
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder2<T, out ViewDataBinding>) {
        holder.onAttached()
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder2<T, out ViewDataBinding>) {
        holder.onDetached()
        super.onViewDetachedFromWindow(holder)
    }

    fun setItems(value: List<T>) {
        items = value
        submitList(value)
    }
}
