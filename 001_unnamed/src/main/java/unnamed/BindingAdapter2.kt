/*
 * Base adapter delegate that inflates layoutId, wraps the view with createViewHolder and sends
 * binding into the abstract onBindViewHolder(position, view, item, holder). Payload binds pass
 * through an open overload that drops the payloads by default. The plain bind goes through
 * holder.bind instead. The holder's bind listener is wired once, when the holder is created.
 * Recycle, detach and clear do nothing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BindingAdapter2<VH : BaseViewHolder, T> : AdapterDelegate2<VH, T> {

    abstract val layoutId: Int

    abstract fun onBindViewHolder(position: Int, view: View, item: T, viewHolder: VH)

    abstract fun createViewHolder(parent: View): VH

    override fun onBindViewHolder(holder: VH, items: List<T>, position: Int) {
        val item = items[position]
        holder.bind(
            position,
            item
        )
    }

    /**
     * Payloads are cast unchecked to a list of non-null elements; nothing here reads them unless a
     * subclass overrides the overload below.
     */
    override fun onBindViewHolder(holder: VH, items: List<T>, position: Int, payloads: List<Any?>) {
        val item = items[position]
        @Suppress("UNCHECKED_CAST")
        onBindViewHolder(position, item, holder, payloads as List<Any>)
    }

    open fun onBindViewHolder(position: Int, item: T, viewHolder: VH, payloads: List<Any>) {
        val view = viewHolder.itemView
        onBindViewHolder(position, view, item, viewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false so that the RecyclerView attaches the item view itself.
        val itemView = inflater.inflate(layoutId, parent, false)
        val viewHolder = createViewHolder(itemView)
        viewHolder.setOnBindListener { position, item, view ->
            @Suppress("UNCHECKED_CAST")
            onBindViewHolder(
                position,
                view,
                item as T,
                viewHolder
            )
        }

        return viewHolder
    }

    override fun onRecycled(holder: VH) {
    }

    override fun onDetachedFromRecyclerView() {}

    override fun clear() {}
}
