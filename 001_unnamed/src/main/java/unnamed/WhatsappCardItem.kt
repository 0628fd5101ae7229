/*
 * Shows the show-WhatsApp contact field as a switch row and reports user toggles to the view
 * model. Each bind sets the switch from item.isShow and installs a click listener. The listener
 * sends the switch's current checked state to onShowWhatsAppClicked.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

public class WhatsappCardItem(val viewModel: BusinessCardViewContract) :
    ObservableRecyclerAdapter<ContactField.ShowWhatsApp>() {
    override val layoutId = R.layout.item_business_card_show_whatsapp
    override val bindingFactory: (View) -> ViewBinding = ItemBusinessCardShowWhatsappBinding::bind

    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is ContactField.ShowWhatsApp

    override fun onBind(position: Int, item: ContactField.ShowWhatsApp, vh: BindingViewHolder) {
        // The superclass bind runs before the switch is set up.
        super.onBind(position, item, vh)
        vh.withBinding<ItemBusinessCardShowWhatsappBinding> { bindSwitch(item) }
    }

    private fun ItemBusinessCardShowWhatsappBinding.bindSwitch(item: ContactField.ShowWhatsApp) {
        // A click listener is used, so setChecked here never calls onShowWhatsAppClicked. Only user taps do.
        switchView.setChecked(item.isShow)
        switchView.setSafeClickListener {
            onWhatsappToggle()
        }
    }

    private fun ItemBusinessCardShowWhatsappBinding.onWhatsappToggle() {
        viewModel.onShowWhatsAppClicked(switchView.isChecked())
    }
}
