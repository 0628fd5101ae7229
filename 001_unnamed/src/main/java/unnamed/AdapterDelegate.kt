/*
 * Contract for one row type of a RecyclerView adapter: isForViewType picks it, then it creates,
 * binds and recycles holders.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate<VH: RecyclerView.ViewHolder, T> {
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: VH, items: List<T>, position: Int)
    fun isForViewType(items: List<*>, position: Int): Boolean
    fun onRecycled(holder: VH)
}
