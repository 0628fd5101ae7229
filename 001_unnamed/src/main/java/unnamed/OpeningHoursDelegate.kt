/*
 * Binds the opening-hours row of a business details list. The time slots are shown as a bullet
 * list, and the edit button is hidden while there are no slots. An edit tap and a tap on the row
 * both call the same view-model handler. Each bind also subscribes to the view model's
 * opening-hours stream and rebinds the row with every emitted value. Every update first calls
 * beginAnimatedTransition on the root with the animate flag.
 */
package unnamed

import ai.sync.call.databinding.ItemBusinessDetailsOpeningHoursBinding
import android.view.View
import androidx.core.view.isInvisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class OpeningHoursDelegate(private val viewModel: BusinessCardViewContract)
    : ObservableRecyclerAdapter<ContactField.OpeningHours>() {

    override val layoutId: Int = R.layout.item_business_details_opening_hours

    override val bindingFactory: (View) -> ViewBinding = ItemBusinessDetailsOpeningHoursBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactField.OpeningHours
    }

    override fun onBind(position: Int, item: ContactField.OpeningHours, viewHolder: BindingViewHolder) {
        super.onBind(position, item, viewHolder)
        viewHolder.withBinding<ItemBusinessDetailsOpeningHoursBinding> { bindViewHolder(item, viewHolder, this) }
    }

    private fun bindViewHolder(
        item: ContactField.OpeningHours,
        viewHolder: BindingViewHolder,
        viewBinding: ItemBusinessDetailsOpeningHoursBinding
    ) {
        bindWithAnimation(item, viewHolder)
        // After this subscription, the row shows each emitted value rather than the item passed to
        // onBind.
        observe(viewModel.openingHoursItem) {
            bindItem(viewHolder, it)
        }
        viewBinding.editButton.setSafeClickListener { onTapEdit(it) }
        viewBinding.setRootSafeClick {
            onTapAdd(it)
        }
    }

    private fun applyBinding(animate: Boolean, item: ContactField.OpeningHours, viewBinding: ItemBusinessDetailsOpeningHoursBinding) {
        viewBinding.root.beginAnimatedTransition(animate)
        viewBinding.slotsText.setBulletList(item.displayTimeSlots)
        // isInvisible keeps the button's space in the layout, so the row does not reflow when
        // slots appear or disappear.
        viewBinding.editButton.isInvisible = item.displayTimeSlots.isEmpty()
    }

    private fun bindItem(viewHolder: BindingViewHolder, item: ContactField.OpeningHours) {
        // Uses the default animate value of false, so stream updates pass false to
        // beginAnimatedTransition.
        bindWithAnimation(item, viewHolder)
    }

    private fun onTapEdit(view: View) {
        viewModel.onOpeningHoursClicked()
    }

    private fun onTapAdd(view: View) {
        viewModel.onOpeningHoursClicked()
    }

    /**
     * animate defaults to false; pass true to request the transition on the root.
     */
    fun bindWithAnimation(item: ContactField.OpeningHours, viewHolder: BindingViewHolder, animate: Boolean = false) {
        viewHolder.withBinding<ItemBusinessDetailsOpeningHoursBinding> { applyBinding(animate, item, this) }
    }



}
