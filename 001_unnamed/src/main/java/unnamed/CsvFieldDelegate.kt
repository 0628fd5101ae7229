/*
 * Adapter delegate that fills the item_csv_field layout from a CSV field item and passes taps on
 * the link text to the given listener.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import unnamed.LogCategory.IMPORT_CSV

class CsvFieldDelegate(
    private val clickListener: OnItemClickListener<CsvFieldItem2>
) : BindingListAdapter<CsvFieldItem2>() {

    override val layoutId = R.layout.item_csv_field
    override val bindingFactory: (View) -> ViewBinding = ItemCsvFieldBinding::bind

    /**
     * Claims only the positions that hold a CsvFieldItem2.
     */
    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is CsvFieldItem2

    override fun onBind(
        position: Int,
        item: CsvFieldItem2,
        viewHolder: BindingViewHolder,
    ) {
        log(IMPORT_CSV, { "onBind : CSVFieldItem::$item" })
        viewHolder.withBinding<ItemCsvFieldBinding> {
            bindItem(item)
        }
    }

    /**
     * Uses apply on the item so its properties read unqualified while the binding's views stay in
     * scope; the item itself is returned.
     */
    private fun ItemCsvFieldBinding.bindItem(item: CsvFieldItem2) = item.apply {
        tvImportTypeItem.text = type
        tvImportDescriptionItem.text = name
        tvImportLinkItem.text = label
        // The item's width value goes straight in as the colour int.
        tvImportLinkItem.setTextColor(width)

        // Only the link view is tappable, and the listener gets the bound item rather than the
        // view.
        tvImportLinkItem.setSafeClickListener { view ->
            onItemClick(item)
        }
    }

    private fun onItemClick(item: CsvFieldItem2) {
        clickListener.onItemClicked(item)
    }
}
