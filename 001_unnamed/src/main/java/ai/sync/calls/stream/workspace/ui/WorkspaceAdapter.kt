/*
 * Renders workspace rows and forwards each row tap to the injected listener. A full bind fills in
 * the title, subtitle, pending icons, active icon and avatar. A bind with payloads refreshes only
 * the active icon, which matches WorkspaceItem.replace giving a non-null result only when isActive
 * alone changed. Both paths register the click listener again, so a tap reports the item from the
 * latest bind.
 */
package ai.sync.calls.stream.workspace.ui

import ai.sync.fullreport.common.di.ICommonResources
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import unnamed.AvatarLoader
import unnamed.BindingListAdapter
import unnamed.Identifiable
import unnamed.ItemReplacer
import unnamed.ItemWorkspaceBinding
import unnamed.LogCategory
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString
import unnamed.log
import unnamed.setSafeClickListener
import unnamed.setVisibilityIfNotBlank

class WorkspaceAdapter(
    private val listener: OnItemClickListener<Any>,
    private val commonResources: ICommonResources?,
) : BindingListAdapter<WorkspaceAdapter.WorkspaceItem>() {

    override val layoutId: Int = R.layout.item_workspace
    override val bindingFactory: (View) -> ViewBinding = ItemWorkspaceBindingFactory

    /**
     * This is the full bind. The click lambda captures this item, so it is replaced on every bind
     * and a recycled view never reports an old row.
     */
    override fun onBind(position: Int, item: WorkspaceItem, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemWorkspaceBinding> { bindItem(item) }
        viewHolder.itemView.setSafeClickListener {
            notifyItemClicked(item)
        }
    }

    override fun onBindViewHolder(
        position: Int,
        item: WorkspaceItem,
        viewHolder: BindingViewHolder,
        payloads: List<Any>,
    ) {
        log(LogCategory.WORKSPACE) { "onBindViewHolder payloads $payloads" }
        // Empty payloads fall back to the base implementation for a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(position, item, viewHolder, payloads)
        } else {
            // Only ivActive is touched, and the title, subtitle and avatar keep their old values.
            // This holds only because replace requires the title and subtitle to be unchanged.
            viewHolder.withBinding<ItemWorkspaceBinding> { updateActiveIndicator(item) }
            viewHolder.itemView.setSafeClickListener {
                notifyItemClickedFromPayload(item)
            }
        }
    }

    /**
     * Matches on runtime type alone, so any WorkspaceItem position belongs to this adapter.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is WorkspaceItem
    }

    private fun ItemWorkspaceBinding.bindItem(item: WorkspaceItem) {
        // A null title shows the localized my_workspace label, but the avatar below still receives
        // the raw null title as its name.
        tvTitle.text = item.title ?: getLocalizedString(context, R.string.my_workspace)
        tvSubtitle.text = item.subtitle
        tvSubtitle.setVisibilityIfNotBlank(item.subtitle)
        ivActive.isVisible = item.isActive
        ivPending.isVisible = item.isPending
        // Exactly one of the two pending icons is visible at any time.
        ivNotPending.isVisible = item.isPending.not()
        // The third argument is null and the title is passed as name. backgroundColors is null
        // when no ICommonResources was supplied.
        AvatarLoader.load(
            context,
            ivAvatar,
            null,
            name = item.title,
            backgroundColors = commonResources?.AVATAR_BACKGROUND_COLORS,
            circleCrop = true,
        )
    }

    private fun ItemWorkspaceBinding.updateActiveIndicator(item: WorkspaceItem) {
        ivActive.isVisible = item.isActive
    }

    private fun notifyItemClicked(item: WorkspaceItem) {
        listener.onItemClicked(item)
    }

    private fun notifyItemClickedFromPayload(item: WorkspaceItem) {
        listener.onItemClicked(item)
    }

    /**
     * Row model. Equality covers all fields, while id exposes only the uuid.
     */
    data class WorkspaceItem(
        val uuid: String,
        val title: String?,
        val subtitle: String?,
        val isActive: Boolean,
        val isPending: Boolean,
    ) : Identifiable, ItemReplacer {
        override val id: String
            get() = uuid

        /**
         * Example: old (active=true, title "A", subtitle "S") against new (active=false, "A", "S")
         * returns Unit. If the title also differs, the result is null. isPending and uuid are not
         * compared, and newItem must be a WorkspaceItem or the cast throws.
         */
        override fun replace(newItem: Any): Any? {
            val oldItem = this
            val item = newItem as WorkspaceItem
            return if (item.isActive != oldItem.isActive
                && (item.title == oldItem.title)
                && (item.subtitle == oldItem.subtitle)
            ) {
                // only the active state changed: partial update payload
            } else {
                // full rebind
                null
            }
        }
    }

    /**
     * A stateless binder shared by every adapter instance.
     */
    object ItemWorkspaceBindingFactory : (View) -> ItemWorkspaceBinding {
        override fun invoke(view: View): ItemWorkspaceBinding = ItemWorkspaceBinding.bind(view)
    }
}
