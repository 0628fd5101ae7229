/*
 * Binds one price-proposal row that shows the item's relation: its display name, an avatar, and an
 * action icon. A full bind goes through bindItem, which clears the input error, sets the name,
 * picks the avatar with resolveRelationIcon, draws it with bindRelationIcon and wires click
 * listeners to the view model. A bind with payloads looks only at the first payload and, for an
 * ErrorState, just sets the input layout's error text. Tapping the action icon calls save. Tapping
 * the input layout, the container or the name text calls showError.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.tormetia.leader.R

class AssignToPriceProposalItemDelegate(private val viewModel: PriceProposalContract) :
    AdapterDelegate<PriceProposalItem>() {

    override val layoutId: Int
        get() = R.layout.item_create_price_proposal_assign_to

    override val bindingFactory: (view: View) -> ViewBinding
        get() = AssignToBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Any position holding a PriceProposalItem is claimed by this delegate.
        return items[position] is PriceProposalItem
    }

    override fun onBind(position: Int, item: PriceProposalItem, viewHolder: ViewHolder) {
        viewHolder.withBinding<AssignToBinding> { bindItem(item, this@AssignToPriceProposalItemDelegate, it) }
    }

    override fun onBind(
        position: Int,
        item: PriceProposalItem,
        viewHolder: ViewHolder,
        payloads: List<Any>,
    ) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is examined. A first payload that is not an ErrorState leaves
            // the row as it is, and later payloads are ignored.
            when (val payload = payloads[0]) {
                is AssignToState.ErrorState -> {
                    // The cast relies on the holder having been created through bindingFactory,
                    // which produces an AssignToBinding.
                    val binding = viewHolder.binding as AssignToBinding
                    binding.inputLayout.error = payload.message
                }
            }
        } else {
            onBind(position, item, viewHolder)
        }
    }

    sealed class AssignToState {
        data class ErrorState(val message: String?) : AssignToState() {
            override fun toString(): String = "Error(message=$message)"
        }
    }

    private fun bindItem(
        item: PriceProposalItem,
        delegate: AssignToPriceProposalItemDelegate,
        binding: AssignToBinding,
    ) {

        val relation = item.relation
        val relationName = relation?.displayName
        val relationIcon = delegate.resolveRelationIcon(item.relation)

        // Clears any error left from an earlier bind of the same holder.
        binding.inputLayout.error = null
        binding.nameText.text = relationName
        binding.actionIcon.setSafeClickListener { onIconClick(delegate, it) }
        // The icon is hidden when the relation is null or its name is empty.
        binding.actionIcon.setVisible(!relationName.isNullOrEmpty())
        delegate.bindRelationIcon(binding, relationIcon)

        binding.inputLayout.setSafeClickListener { onInputClick(delegate, it) }
        binding.container.setSafeClickListener { onNameClick(delegate, it) }
        binding.nameText.setSafeClickListener { onSubtitleClick(delegate, it) }
    }

    private fun onNameClick(delegate: AssignToPriceProposalItemDelegate, view: View) {
        delegate.viewModel.showError()
    }

    private fun onIconClick(delegate: AssignToPriceProposalItemDelegate, view: View) {
        delegate.viewModel.save()
    }

    private fun onSubtitleClick(delegate: AssignToPriceProposalItemDelegate, view: View) {
        delegate.viewModel.showError()
    }

    private fun onInputClick(delegate: AssignToPriceProposalItemDelegate, view: View) {
        delegate.viewModel.showError()
    }

    /**
     * A photo URL takes precedence over the name. For example, photoUrl "" and name "Ann" give
     * Initial("A"), and a null callerInfo gives Empty.
     */
    fun resolveRelationIcon(callerInfo: PickerCallerInfo?): AvatarSource {
        return when {
            !callerInfo?.photoUrl.isNullOrEmpty() -> AvatarSource.UrlIcon(callerInfo?.photoUrl.orEmpty())
            !callerInfo?.name.isNullOrEmpty() -> AvatarSource.Initial(callerInfo?.name?.firstOrNull().toString())
            else -> AvatarSource.Empty
        }
    }

    /**
     * Each branch sets both the avatar and initials visibility, so a reused view never keeps the
     * previous mode. The URL and Empty cases both fall back to ic_contact.
     */
    fun bindRelationIcon(view: AssignToBinding, relationIcon: AvatarSource): Any {
        // Load icon or display initials
        return when (relationIcon) {
            is AvatarSource.UrlIcon -> {
                view.avatarImage.isVisible = true
                view.initialsLayout.isVisible = false
                Glide.with(view.avatarImage)
                    .load(relationIcon.url)
                    .apply(ImageRequestOptions.getDefaultOptions().placeholder(R.drawable.ic_contact))
                    .into(view.avatarImage)
            }

            is AvatarSource.Initial -> {
                view.avatarImage.isVisible = false
                view.initialsLayout.isVisible = true
                view.initialsText.text = relationIcon.initial
            }

            is AvatarSource.Empty -> {
                view.avatarImage.isVisible = true
                view.initialsLayout.isVisible = false
                view.avatarImage.setImageResource(R.drawable.ic_contact)
            }
        }
    }

}
