/*
 * Binds the business-card logo row. It first shows the logo and background image stored in the
 * item and routes taps on either one to the view model. It then subscribes to the view model's URI
 * and removal streams, so later picks or removals redraw the row without a rebind. The delegate
 * takes any position whose item is a ContactField.Logo.
 */
package unnamed

import ai.sync.call.databinding.ItemBusinessCardAddLogoBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class AddLogoDelegate(private val viewModel: BusinessCardViewContract) :
    ObservableRecyclerAdapter<ContactField.Logo>() {
    override val layoutId: Int
        get() = R.layout.item_business_card_add_logo
    override val bindingFactory: (View) -> ViewBinding
        get() = ItemBusinessCardAddLogoBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactField.Logo
    }

    override fun onBind(
        position: Int,
        item: ContactField.Logo,
        viewHolder: BindingViewHolder,
    ) {
        super.onBind(position, item, viewHolder)
        viewHolder.withBinding<ItemBusinessCardAddLogoBinding> { bindItem(item, this@AddLogoDelegate) }
    }

    private fun ItemBusinessCardAddLogoBinding.bindItem(field: ContactField.Logo, delegate: AddLogoDelegate) {
        // Initial images come from the item snapshot; every later change reaches the view only
        // through the observers below.
        addLogoView.showLogo(field.logoUri)
        addLogoView.showPhoto(field.backgroundImageUri)
        addLogoView.setLogoClickedListener { delegate.viewModel.onLogoClicked() }
        addLogoView.setBackgroundClickedListener { delegate.viewModel.onBackgroundClicked() }
        delegate.observe(delegate.viewModel.logoUri) { addLogoView.showLogo(it, true) }
        delegate.observe(delegate.viewModel.backgroundUri) { addLogoView.showPhoto(it, true) }
        // Removal streams carry no URI, so the image is cleared by passing null with the same true
        // flag used for updates.
        delegate.observe(delegate.viewModel.logoRemoved) { addLogoView.showLogo(null, true) }
        delegate.observe(delegate.viewModel.backgroundRemoved) { addLogoView.showPhoto(null, true) }
    }
}
