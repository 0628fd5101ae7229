/*
 * Displays each string of a list as one row whose content text view shows that string, with the
 * row view and its binding built from the layout and bind function given here.
 */
package ai.sync.fullreport.common.ui

import ai.sync.fullreport.R
import ai.sync.fullreport.databinding.ItemDescriptionFullListBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter

class DescriptionFullListAdapter : BindingListAdapter<String>() {
    override val bindingFactory: (View) -> ViewBinding = ItemDescriptionFullListBinding::bind
    override val layoutId: Int = R.layout.item_description_full_list

    private fun ItemDescriptionFullListBinding.bindContent(item: String) {
        content.text = item
    }

    /**
     * Claims a position only when its entry is a String, so entries of any other type are not
     * handled by this adapter.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is String

    override fun onBind(position: Int, item: String, viewHolder: BindingListAdapter.BindingViewHolder) {
        // The holder's binding is used as this adapter's item binding type so that bindContent can
        // set its content text.
        viewHolder.withBinding<ItemDescriptionFullListBinding> {
            bindContent(item)
        }
    }
}
