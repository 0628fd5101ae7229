/*
 * Adapter delegate that renders PlaceResult.PlaceAddress items as address suggestion rows and, on
 * a row click, asks the PlacesSearchView to select that place by its id.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import ai.sync.call.databinding.ItemBusinessCardSuggestionAddressBinding
import com.tormetia.leader.R

class AddressSuggestionDelegate(val viewModel: PlacesSearchView): BindingListAdapter<PlaceResult.PlaceAddress>() {
    override val bindingFactory: (View) -> ViewBinding = ItemBusinessCardSuggestionAddressBinding::bind

    override val layoutId: Int = R.layout.item_business_card_suggestion_address

    override fun isForViewType(
        items: List<*>,
        position: Int
    ): Boolean {
        // Claims a position only when its item is a PlaceAddress, so other result kinds are not
        // bound here.
        return items[position] is PlaceResult.PlaceAddress
    }

    override fun onBind(
        position: Int,
        item: PlaceResult.PlaceAddress,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        viewHolder.withBinding<ItemBusinessCardSuggestionAddressBinding> {
            bindItem(item, this@AddressSuggestionDelegate)
        }
    }

    /**
     * Fills the title and subtitle from the primary and secondary texts, and makes a click on the
     * row root pass item.placeId to viewModel.selectPlace.
     */
    fun ItemBusinessCardSuggestionAddressBinding.bindItem(item: PlaceResult.PlaceAddress, vm: AddressSuggestionDelegate) {
        title.text = item.primaryText
        subtitle.text = item.secondaryText

        setRootSafeClick {
            onAddressClick(vm, item)
        }
    }

    private fun onAddressClick(vm: AddressSuggestionDelegate, item: PlaceResult.PlaceAddress) {
        vm.viewModel.selectPlace(item.placeId)
    }

}
