/*
 * Shows every item of a RecyclerView adapter as a direct child of this LinearLayout, with no
 * scrolling or recycling. Setting the adapter registers a data observer and rebuilds all children,
 * and each whole-data onChanged notification rebuilds them again. View holders are cached per
 * position through weak references and reused only when the cached view type still matches. The
 * observer is registered while the view is in a window and unregistered on detach, which also
 * drops the cache.
 */
package ai.sync.calls.common.view

import ai.sync.calls.HttpTelemetry
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

@Deprecated("Use RecyclerView for these purpose")
class AdapterLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Pairs a holder with the view type it was created for, so a reused holder can be checked
     * against the type the adapter now reports.
     */
    private data class CachedHolder(val holder: RecyclerView.ViewHolder, val itemType: Int) {
        override fun toString(): String = "ViewHolder(holder=$holder, itemType=$itemType)"
    }

    /**
     * The old adapter is unregistered only if the observer is currently on it. The new one is
     * registered at once, even outside a window. Setting null skips the rebuild, so the old
     * children stay on screen.
     */
    var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
        set(value) {
            if (attached) {
                field?.unregisterAdapterDataObserver(dataObserver)
            }
            field = value
            value?.registerAdapterDataObserver(dataObserver)
            attached = value != null
            reloadChildViews()
        }

    /**
     * True while dataObserver is registered on the current adapter; it does not track window
     * attachment itself.
     */
    private var attached = false
    /**
     * Keyed by adapter position. A cleared weak reference counts as a miss and leads to a new
     * holder.
     */
    private val viewCache = HashMap<Int, WeakReference<CachedHolder>>()

    private fun reloadChildViews() {
        adapter?.let {
            // Every rebuild removes all children and re-adds and rebinds one per position in
            // order, so the child index always equals the adapter position.
            removeAllViews()

            for (position in 0 until it.itemCount) {
                val cache = viewCache[position]
                val holder = cache?.get()
                val viewType = it.getItemViewType(position)
                val itemHolder =
                        if (holder == null) {
                            val newHolder = it.onCreateViewHolder(this, viewType)
                            viewCache[position] =
                                    WeakReference(CachedHolder(newHolder, viewType))
                            newHolder
                        } else if (holder.itemType != viewType) {
                            HttpTelemetry.ErrorLogger.instance.logDebug(
                                "AdapterLinearLayout",
                                "reloadChildViews: cached.itemType != viewType :: ${holder.itemType} == $viewType"
                            )
                            val newHolder = it.onCreateViewHolder(this, viewType)
                            viewCache[position] =
                                    WeakReference(CachedHolder(newHolder, viewType))
                            newHolder
                        } else {
                            holder.holder
                        }
                it.onBindViewHolder(itemHolder, position)
                addView(itemHolder.itemView)
            }
            requestLayout()
        }
    }

    /**
     * Only onChanged is overridden; range callbacks such as item inserts keep the default
     * behaviour and trigger no rebuild.
     */
    private val dataObserver =
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    reloadChildViews()
                }
            }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registers after reattachment if an adapter was set while detached.
        if (!attached) {
            adapter?.let {
                adapter?.registerAdapterDataObserver(dataObserver)
                attached = true
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (attached) {
            adapter?.let { adapter?.unregisterAdapterDataObserver(dataObserver) }
            attached = false
        }
        // With the cache cleared, the next rebuild creates fresh holders for every position.
        viewCache.clear()
    }

}
