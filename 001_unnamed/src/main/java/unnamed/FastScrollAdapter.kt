/*
 * Wraps an existing DelegatingDiffAdapter, reusing its delegate adapters, and adds fast-scroll
 * support: it gives a FastScroller one section letter per position and records the scroller's
 * scrolling flag. New lists are diffed against the current items through an RxJava Single, and
 * each update disposes the previous subscription so only the latest pending diff is applied. When
 * a diff completes, the items list is replaced and the result is dispatched so the RecyclerView
 * animates the changes, then the caller's callback runs. clear empties both this adapter and the
 * wrapped one.
 */
package unnamed

import ai.sync.calls.common.fastscroll.FastScroller
import ai.sync.calls.ErrorLogger
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

class FastScrollAdapter(
    adapter: DelegatingDiffAdapter
) : DelegatingDiffAdapter(adapter.adapters), FastScroller.ScrollListener,
    FastScroller.SectionTextProvider {
    private val delegate: DelegatingDiffAdapter
    private val fastScrollHelper = FastScroller.FastScrollHelper()
    private var recyclerView: RecyclerView? = null
    private var scrolling = false
    override fun updateDataDiffing(
        newData: List<Any>, afterDispatch: () -> Unit
    ) {
        // Disposing drops the previous update, so its data is not applied if it has not been
        // delivered yet.
        pendingDiff?.dispose()
        // No scheduler is set, so the diff is computed synchronously on the calling thread at
        // subscription.
        val calculate = Single.fromCallable { calculateDiff(newData, this) }
        pendingDiff = calculate.subscribeBy { result ->
            applyDiff(
                this, newData, afterDispatch, result
            )
        }
    }

    fun attachFastScroller(fastScroller: FastScroller) {
        fastScrollHelper.attachScroller(fastScroller)
    }

    override fun onScrollingChanged(scrolling: Boolean) {
        this.scrolling = scrolling
    }

    override fun getSectionText(position: Int): String {
        // With no items there is nothing to label, so a single space is returned as the section
        // text.
        if (items.isEmpty()) {
            return " "
        }
        return try {
            // A label of "  alice " trims to "alice" and yields "A"; an item that is not Labeled
            // throws ClassCastException, which is logged below and yields a space.
            val str = (getItem(position) as Labeled).getLabel().trim()
            if (str.length > 0) {
                str.first().toString().capitalize()
            } else {
                " "
            }
        } catch (e: Exception) {
            ErrorLogger.logError("Error", "Error", e)
            " "
        }
    }

    override fun clear() {
        super.clear()
        delegate.clear()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        fastScrollHelper.onAttached(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        fastScrollHelper.onDetached(recyclerView)
        this.recyclerView = null
    }

    companion object {
        fun calculateDiff(newData: List<Any>, instance: FastScrollAdapter): DiffUtil.DiffResult {
            // The diff compares newData against the adapter's current items, which are still
            // unchanged while it runs.
            return DiffUtil.calculateDiff(ListDiffCallback(newData, instance.items))
        }

        fun applyDiff(
            instance: FastScrollAdapter,
            newData: List<Any>,
            afterDispatch: () -> Unit,
            result: DiffUtil.DiffResult
        ) {
            // Items are replaced before dispatch, so the adapter's counts match the new data when
            // the RecyclerView handles the dispatched notifications.
            instance.items.clear()
            instance.items.addAll(newData)
            result.dispatchUpdatesTo(instance)
            afterDispatch()
        }
    }

    init {
        delegate = adapter
    }
}
