package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The type parameter T on observe is its own and shadows the adapter's item type T.
 */
abstract class ObservableRecyclerAdapter<T> : BindingListAdapter<T>() {

    val disposables = DisposableBag()

    override fun onBind(position: Int, item: T, viewHolder: BindingListAdapter.BindingViewHolder) {
        disposables.bind()
    }

    // Observes with the adapter's own lifecycle unless another owner is given
    fun <T> LiveData<T>.observe(owner: LifecycleOwner = disposables, f: (T) -> Unit) {
        // With the default owner, each observation is scoped to the adapter's disposable bag.
        observe(owner, Observer { f(it) })
    }

    // The rows' form of the same: observe(liveData) { ... }
    fun <T> observe(liveData: LiveData<T>, f: (T) -> Unit) = liveData.observe(disposables, Observer { f(it) })

    override fun onDetachedFromRecyclerView() {
        // The bag is detached once the adapter leaves its RecyclerView.
        disposables.detach()
    }

    override fun clear() {
        disposables.clear()
    }
}
