/*
 * Turns a RecyclerView adapter's data-change callbacks into an Observable of Change values. Each
 * subscription registers its own AdapterDataObserver, and every callback emits the matching Change
 * subtype with the same positions and counts. Disposing the subscription unregisters that
 * observer. Both subscribing and delivery run on the Android main thread.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

object AdapterChanges {

    fun changes(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>): Observable<Change> {
        return Observable.create<Change> {
            val observer = object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    it.onNext(Change.DataSetChanged)
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    it.onNext(Change.Changed(positionStart, itemCount))
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    it.onNext(Change.Inserted(positionStart, itemCount))
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    it.onNext(Change.Moved(fromPosition, toPosition, itemCount))
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    it.onNext(Change.Removed(positionStart, itemCount))
                }

                // The payload overload emits Changed with its payload, while the two-argument
                // overload above leaves payload at its null default.
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                    it.onNext(Change.Changed(positionStart, itemCount, payload))
                }
            }
            adapter.registerAdapterDataObserver(observer)
            // Unregistering on cancel means the adapter keeps no reference to this emitter after
            // disposal.
            it.setCancellable {
                adapter.unregisterAdapterDataObserver(observer)
            }
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Mirrors the AdapterDataObserver callbacks one for one, and DataSetChanged stands for
     * onChanged.
     */
    sealed class Change {
        object DataSetChanged : Change()
        data class Changed(val positionStart: Int, val itemCount: Int, val payload: Any? = null) : Change()
        data class Inserted(val positionStart: Int, val itemCount: Int) : Change()
        data class Moved(val fromPosition: Int, val toPosition: Int, val itemCount: Int) : Change()
        data class Removed(val positionStart: Int, val itemCount: Int) : Change()
    }
}
