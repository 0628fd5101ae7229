/*
 * Base adapter delegate that inflates one layout per holder, wraps it in a view holder and routes
 * item binding to the subclass's bindItem.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<VH : BaseViewHolder, T> : AdapterDelegate<VH, T> {

    abstract fun getLayoutResId(): Int
    abstract fun createViewHolder(view: View): VH
    abstract fun bindItem(position: Int, view: View, item: T, vh: VH)

    override fun onBindViewHolder(holder: VH, items: List<T>, pos: Int) {
        holder.bind(pos, items[pos])
    }

    override fun onRecycled(holder: VH) {
        // Do nothing by default
    }

    /**
     * Inflates with attachToRoot false so the parent's layout params apply while RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val createdView = layoutInflater.inflate(getLayoutResId(), parent, false)
        val viewHolder = createViewHolder(createdView)
        @Suppress("UNCHECKED_CAST")
        viewHolder.setOnBindListener { pos, item, view -> bindItem(pos, view, item as T, viewHolder) }
        return viewHolder
    }
}
