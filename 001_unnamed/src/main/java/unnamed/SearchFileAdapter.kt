/*
 * List adapter delegate for SearchItem.File2 rows: it inflates item_search_file, binds each item
 * into ItemSearchFileBinding, and forwards a click on the row root to openListener.onItemSelected.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SearchFileAdapter(val openListener: SearchItemListener) : BindingListAdapter<SearchItem.File2>() {

    private val disposables = CompositeDisposable()

    override val layoutId: Int = R.layout.item_search_file
    override val bindingFactory: (View) -> ViewBinding = ItemSearchFileBinding::bind

    override fun clear() {
        disposables.clear()
    }

    /**
     * withBinding supplies the holder's binding as ItemSearchFileBinding, the type bindingFactory
     * creates.
     */
    override fun onBind(position: Int, item: SearchItem.File2, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemSearchFileBinding> { bind(item) }
    }

    private fun ItemSearchFileBinding.bind(item: SearchItem.File2) {
        itemView.bindItem(item)
        setRootSafeClick { openItemOnClick(item) }
    }

    private fun SearchFileAdapter.openItemOnClick(item: SearchItem.File2) {
        openListener.onItemSelected(item)
    }

    /**
     * Payloads are ignored; every partial update does a full rebind.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, items: List<SearchItem.File2>, position: Int, payloads: List<Any?>) {
        onBindViewHolder(holder, items, position)
    }

    /**
     * Claims only positions whose item is a File2.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is SearchItem.File2
    }
}
