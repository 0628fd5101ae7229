/*
 * Shows SIM card items as selectable cards in a RecyclerView, built on FlippableAdapter. The
 * superclass gets the same recycler adapter provider, data holder and selection manager that the
 * overrides expose. Each bound card shows a slot label, the display name and a formatted phone
 * number when one exists. Its activated state and checkbox follow isSelected. A root click calls
 * flipOrClick, flips the checkbox, and tells the view model the card was removed or selected.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

public class SimCardPickerAdapter(
    private val isMultipleSelection: Boolean,
    private val viewModel: SimCardPickerViewModel,
    private val recyclerAdapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    adapterDataHolder: SectionedData<SimCardItem.Card>,
    private val selectionManager: SelectionManager<RecyclerView.ViewHolder>,
    private val phoneNumberHelper: PhoneNumberHelper
) : FlippableAdapter<SimCardItem.Card, SimCardPickerAdapter.SimCardViewHolder, RecyclerView.ViewHolder>(
    recyclerAdapter,
    adapterDataHolder,
    selectionManager
) {
    override val dataHolder: SectionedData<SimCardItem.Card>
        get() = adapterDataHolder

    override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder>
        get() = selectionManager

    override val layoutId: Int
        get() = R.layout.item_sim_card_picker_selection

    override val bindingFactory: (View) -> ViewBinding = ItemSimCardPickerSelectionBinding::bind

    override fun isMultiSelect(): Boolean = isMultipleSelection

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is SimCardItem.Card
    }

    override fun createViewHolder(view: View): BindingViewHolder {
        return SimCardViewHolder(bindingFactory.invoke(view))
    }

    override fun onBind(
        position: Int, item: SimCardItem.Card, vh: BindingViewHolder
    ) {
        vh.withBinding<ItemSimCardPickerSelectionBinding> {
            bindSimCard(position, vh, item)
        }
    }

    private fun ItemSimCardPickerSelectionBinding.bindSimCard(
        position: Int, vh: BindingViewHolder, item: SimCardItem.Card
    ) {
        root.setBackgroundResource(R.drawable.bg_card_selectable)
        val isSelected = isSelected(position)
        vh.itemView.setActivated(isSelected)

        iconImage.setBackgroundTintRes(item.colorRes)
        // slotIndex 0 is shown as "SIM 1".
        slotLabel.text = "SIM ${item.card.slotIndex + 1}"

        nameText.text = item.card.displayName
        // With no phone number the text is set to null, so the field stays blank.
        numberText.text = item.card.phoneNumber?.let {
            phoneNumberHelper.formatNumber(it)
        }

        checkBox.isChecked = isSelected
        // The checkbox only displays state; taps are handled by the root click below.
        checkBox.setClickable(false)
        // isSelected is captured at bind time, so the toggle and the removed-or-selected choice
        // use that value until the row is bound again.
        val onRootClick = {
            flipOrClick(position) { selectItem(item) }
            checkBox.isChecked = !isSelected
            if (isSelected) {
                viewModel.onSimCardRemoved(item)
            } else {
                viewModel.onSimCardSelected(item)
            }
        }

        setRootSafeClick { onRootClick.invoke() }
    }

    private fun selectItem(item: SimCardItem.Card) {
        viewModel.onSimCardItemClick(item)
    }

    public class SimCardViewHolder(binding: ViewBinding) :
        SelectableAdapter.SelectableViewHolder(binding)
}
