/*
 * Lists selectable members with avatars and can append one "invite teammates" row that opens the
 * teammates screen. The position equal to items.size is view type 2, the invite row, and earlier
 * positions are type 1, bound as members. getItemCount adds that extra slot only when showInvite
 * is true. Both types inflate the same layout into ImageViewHolder, so the invite row is styled in
 * code on every bind.
 */
package unnamed

import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.tormetia.leader.R
import java.util.Objects

open class MemberListAdapter<T : SelectableItem>(
    itemsList: List<T>,
    open val layoutId: Int = R.layout.item_bottom_sheet_member,
    private val showInvite: Boolean = false,
    override val onClick: (SelectableItem) -> Unit,
) : BaseAdapter<T>(itemsList, layoutId, onClick) {

    override fun getItemCount(): Int = super.getItemCount() + if (showInvite) 1 else 0

    /**
     * With 3 items, positions 0–2 are type 1 and position 3 is type 2.
     */
    override fun getItemViewType(position: Int): Int = if (position == items.size) 2 else 1

    override fun onBindViewHolder(
        holder: BaseAdapter.ViewHolder, position: Int
    ) {
        when (holder.itemViewType) {
            1 -> {
                // Member rows require items of type AssignToItem even though T is any
                // SelectableItem. Any other item type throws ClassCastException here.
                val displayItem = items[position] as AssignToItem
                AvatarLoader.load(
                    holder.itemView.context, (holder as ImageViewHolder).imageView
                    , displayItem.avatar, displayItem.title, circleCrop = true
                )
                super.onBindViewHolder(holder, position)
            }
            2 -> {
                holder as ImageViewHolder
                holder.imageView.setBackgroundResource(R.drawable.circle_fill)
                holder.imageView.setImageResource(R.drawable.ic_add_contact)

                // getDimension returns pixels as a float, and they are truncated to an int here.
                val padding = holder.itemView.context.resources.getDimension(R.dimen.margin_p_medium).toInt()
                holder.imageView.setPadding(padding, padding, padding, padding)

                val color = ContextCompat.getColor(holder.imageView.context, R.color.white)
                ImageViewCompat.setImageTintList(holder.imageView, ColorStateList.valueOf(color))
                holder.textView.setText(R.string.invite_teammates)

                // A tap first reports a new InviteMember to onClick, then starts TeamMatesActivity
                // from the row's context.
                holder.itemView.setSafeClickListener {
                    onClick.invoke(InviteMember())
                    holder.itemView.context.startActivity(
                        TeamMatesActivity.intent(holder.itemView.context)
                    )
                }
            }
        }
    }

    /**
     * With no payloads this runs the full bind of this class. With payloads it calls the base
     * two-argument bind directly, which skips the avatar load and the invite-row styling above.
     */
    override fun onBindViewHolder(holder: BaseAdapter.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Placeholder item for the invite row. copyWithSelection ignores its argument, so isSelected always
     * returns false.
     */
    class InviteMember: SelectableItem {
        /**
         * This is a fixed marker title. The visible label of the row comes from
         * R.string.invite_teammates.
         */
        override val title = "TITLE_INVITE"

        private var selected = false
        override val isSelected get() = selected

        override fun copyWithSelection(isSelected: Boolean): SelectableItem = this
    }

    /**
     * Every view type inflates the same layoutId. It must contain ivImage, because
     * ImageViewHolder's non-null imageView throws while the holder is built if the view is
     * missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = getLayoutInflater(parent.context).inflate(layoutId, parent, false)
        return ImageViewHolder(Objects.requireNonNull(view))
    }

    class ImageViewHolder(view: View) : BaseAdapter.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.ivImage)
    }
}
