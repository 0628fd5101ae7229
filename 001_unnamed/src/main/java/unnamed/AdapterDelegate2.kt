package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter delegate determines whether it is applicable or not depending on underlying data set.
 */
interface AdapterDelegate2<in VH : RecyclerView.ViewHolder, in T> {

    /**
     * items is the whole data set, so a delegate may decide from neighbouring entries and not only
     * the one at position.
     */
    fun isForViewType(items: List<*>, position: Int): Boolean

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Replacement for onBindViewHolder(RecyclerView.ViewHolder, int) in [androidx.recyclerview.widget.RecyclerView.Adapter]
     *
     * @param items    datasource
     * @param position position to bind
     * @param holder   ViewHolder to bind
     */
    fun onBindViewHolder(holder: VH, items: List<T>, position: Int)

    /**
     * Replacement for [androidx.recyclerview.widget.RecyclerView.Adapter.onBindViewHolder]
     * To be able to use payloads
     *
     * @param items    datasource
     * @param position position to bind
     * @param holder   ViewHolder to bind
     */
    fun onBindViewHolder(holder: VH, items: List<T>, position: Int, payloads: List<Any?>)

    /**
     * Called when a holder is recycled; per-row resources can be released here.
     */
    fun onRecycled(holder: VH)

    fun onDetachedFromRecyclerView() {}
    /**
     * Both default to doing nothing, so overriding them is optional.
     */
    fun clear() {}
}
