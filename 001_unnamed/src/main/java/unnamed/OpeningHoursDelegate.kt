package unnamed

import ai.sync.call.databinding.ItemBusinessDetailsOpeningHoursBinding
import android.view.View
import androidx.core.view.isInvisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/**
 * Adapter delegate for ContactField.OpeningHours rows, bound through
 * ItemBusinessDetailsOpeningHoursBinding.
 */
class OpeningHoursDelegate(private val viewModel: BusinessCardViewContract)
    : ObservableRecyclerAdapter<ContactField.OpeningHours>() {

    override val layoutId: Int = R.layout.item_business_details_opening_hours

    override val bindingFactory: (View) -> ViewBinding = ItemBusinessDetailsOpeningHoursBinding::bind

    override fun isForViewType(items: MutableList<*>, position: Int): Boolean {
        return items[position] is ContactField.OpeningHours
    }

    override fun onBind(position: Int, item: ContactField.OpeningHours, viewHolder: BindingViewHolder<ItemBusinessDetailsOpeningHoursBinding>) {
        super.onBind(position, item, viewHolder)
        viewHolder.withBinding { bindViewHolder(item, viewHolder, it) }
    }

    private fun bindViewHolder(
        item: ContactField.OpeningHours,
        viewHolder: BindingViewHolder<ItemBusinessDetailsOpeningHoursBinding>,
        viewBinding: ItemBusinessDetailsOpeningHoursBinding
    ) {
        // Binds once before the observer below starts rebinding.
        bindWithAnimation(item, viewHolder)
        // Each emission rebinds this holder without animation, because bindWithAnimation defaults
        // animate to false.
        observe(viewModel.dialogStateSocial) {
            bindItem(viewHolder, it)
        }
        setSafeClickListener(viewBinding.editButton) { onTapEdit(it) }
        setRootSafeClick(viewBinding) {
            onTapAdd(it)
        }
    }

    private fun applyBinding(animate: Boolean, item: ContactField.OpeningHours, viewBinding: ItemBusinessDetailsOpeningHoursBinding) {
        beginAnimatedTransition(viewBinding.root, animate)
        viewBinding.slotsText.setBulletList(item.displayTimeSlots)
        // isInvisible keeps the edit button's space in the layout when there are no time slots, so
        // the row doesn't shift.
        viewBinding.editButton.isInvisible = item.displayTimeSlots.isEmpty()
    }

    private fun bindItem(viewHolder: BindingViewHolder<ItemBusinessDetailsOpeningHoursBinding>, item: ContactField.OpeningHours) {
        bindWithAnimation(item, viewHolder)
    }

    private fun onTapEdit(view: View) {
        viewModel.addSocialLink()
    }

    private fun onTapAdd(view: View) {
        viewModel.onBackPressed()
    }

    /**
     * Only callers that pass animate = true get an animated transition.
     */
    fun bindWithAnimation(item: ContactField.OpeningHours, viewHolder: BindingViewHolder<ItemBusinessDetailsOpeningHoursBinding>, animate: Boolean = false) {
        viewHolder.withBinding { applyBinding(animate, item, it) }
    }



}
