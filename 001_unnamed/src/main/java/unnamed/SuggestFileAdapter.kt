/*
 * Adapter for suggested file rows, with either a full bind or a lighter refresh driven by change
 * payloads. A full bind sets the file view, the divider and the root click, which forwards the
 * item to the FileCallback. A payload bind only rebinds the file view.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.EnumSet

class SuggestFileAdapter(
    private val fileListener: FileCallback
) : BindingListAdapter<SuggestFileItem>() {

    override val layoutId: Int = R.layout.list_item_suggest_file

    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is SuggestFileItem

    override val bindingFactory: (View) -> ViewBinding = ListItemSuggestFileBinding::bind

    private val disposables = CompositeDisposable()

    override fun onBind(position: Int, item: SuggestFileItem, holder: BindingListAdapter.BindingViewHolder) {
        holder.withBinding<ListItemSuggestFileBinding> {
            bindItem(item, this@SuggestFileAdapter, this)
        }
    }

    override fun onBindViewHolder(
        position: Int,
        item: SuggestFileItem,
        holder: BindingListAdapter.BindingViewHolder,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            onBind(position, item, holder)
        } else {
            // Only the first payload is read; if it is a non-empty EnumSet the file view is
            // rebound, and any other payload, or an empty set, leaves the row as it is.
            val payload = payloads
                .firstOrNull()
                ?.let { it as? EnumSet<*> }
                ?: emptySet<Any>()
            if (payload.isNotEmpty()) {
                holder.withBinding<ListItemSuggestFileBinding> {
                    bindPayload(item, this)
                }
            }
        }
    }

    /**
     * Disposes whatever subscriptions the composite holds, and the composite stays reusable.
     */
    override fun clear() {
        disposables.clear()
    }

    private fun bindItem(
        item: SuggestFileItem,
        adapter: SuggestFileAdapter,
        binding: ListItemSuggestFileBinding
    ) {
        binding.fileView.bind(item)
        binding.fileView.binding.divider.isVisible = item.isDividerVisible
        binding.setRootSafeClick { adapter.onFileClick(item, it) }
    }

    private fun bindPayload(item: SuggestFileItem, binding: ListItemSuggestFileBinding) {
        binding.fileView.bind(item)
    }

    private fun onFileClick(file: SuggestFileItem, it: View) {
        fileListener.onFile(file)
    }
}
