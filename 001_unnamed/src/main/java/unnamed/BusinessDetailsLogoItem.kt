/*
 * Adapter delegate for BusinessDetailsAction.Logo entries, chosen by isForViewType and bound
 * through ItemBusinessDetailsLogoBinding::bind. onBind shows the item's URI in logoView. A click
 * on logoImage asks the view model to remove the logo.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class BusinessDetailsLogoItem(
    private val viewModel: BusinessDetailsView,
) : BindingListAdapter<BusinessDetailsAction.Logo>() {
    override val layoutId: Int
        get() = R.layout.item_business_details_logo
    override val bindingFactory: (View) -> ViewBinding
        get() = ItemBusinessDetailsLogoBinding::bind

    override fun onBind(
        position: Int,
        item: BusinessDetailsAction.Logo,
        viewHolder: BindingViewHolder,
    ) = viewHolder.withBinding<ItemBusinessDetailsLogoBinding> { bindLogo(item, this) }

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is BusinessDetailsAction.Logo

    private fun bindLogo(item: BusinessDetailsAction.Logo, binding: ItemBusinessDetailsLogoBinding) {
        with(binding) {
            // The listener is set again on every bind, so a recycled view also calls
            // onLogoClicked. The clicked view argument is ignored.
            logoImage.setSafeClickListener(this@BusinessDetailsLogoItem::onLogoClicked)
            logoView.setImageURI(item.uri)
        }
    }

    private fun onLogoClicked(view: View) {
        viewModel.removeLogo()
    }
}
