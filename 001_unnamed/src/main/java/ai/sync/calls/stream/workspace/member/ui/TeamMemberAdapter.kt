/*
 * Binds team-member rows in a list that may mix item types, filling in the name, the email and a
 * circle-cropped avatar, then picks one of two layouts from showOptions. With options, the row
 * shows a role spinner, a status label for pending members and an overflow menu, and these report
 * choices through clickListener as the nested event classes. Without options, only a read-only
 * role label appears. The spinner's positions map to MemberRole.selectableRoles(), which is read
 * again when a pick is reported, so both reads must return the same order.
 */
package ai.sync.calls.stream.workspace.member.ui

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import unnamed.AvatarLoader
import unnamed.BackgroundParams
import unnamed.BindingListAdapter
import unnamed.ItemTeamMemberBinding
import unnamed.MemberRole
import unnamed.MemberStatus
import unnamed.OnItemClickListener
import unnamed.TeamMemberItem
import unnamed.bindItemView
import unnamed.context
import unnamed.setSafeClickListener

/**
 * Handles only TeamMemberItem rows. Every user action is sent to clickListener as EditMember,
 * DeleteMember, ResendInvite or SelectedRole.
 */
class TeamMemberAdapter(
    private val clickListener: OnItemClickListener<Any>,
) : BindingListAdapter<TeamMemberItem>() {

    override val layoutId: Int = R.layout.item_team_member

    override val bindingFactory: (View) -> ViewBinding
            = ItemTeamMemberBinding::bind

    /**
     * The list can hold other item types, so this adapter claims only the positions holding a
     * TeamMemberItem.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean
            = items[position] is TeamMemberItem

    override fun onBind(position: Int, item: TeamMemberItem, viewHolder: BindingListAdapter.BindingViewHolder) {
        // Views the holder's binding as ItemTeamMemberBinding and passes this adapter along so the
        // nested listeners can reach clickListener.
        viewHolder.withBinding<ItemTeamMemberBinding> { bindMember(item, this@TeamMemberAdapter, this@withBinding) }
    }

    private fun bindMember(
        teamMember: TeamMemberItem,
        adapter: TeamMemberAdapter,
        binding: ItemTeamMemberBinding,
    ) {
        binding.nameText.setText(teamMember.name)
        binding.emailText.setText(teamMember.email)

        val context = binding.context

        AvatarLoader.load(
            context = context,
            imageView = binding.avatar,
            url = teamMember.photo,
            name = teamMember.displayName,
            circleCrop = true,
        )
        // Both branches set the visibility of every role and status view, because a recycled row
        // still carries the state of the member it showed before.
        if (teamMember.showOptions) {
            binding.roleLabel.visibility = View.GONE
            binding.menuButton.visibility = View.VISIBLE
            binding.roleSpinner.visibility = View.VISIBLE
            binding.statusLabel.setText(context.getString(teamMember.status.titleRes))
            binding.statusLabel.visibility =
                if (teamMember.status == MemberStatus.PENDING) View.VISIBLE else View.GONE

            // Spinner positions follow selectableRoles order.
            val roles = MemberRole.selectableRoles().map { role -> context.getString(role.titleRes) }
            // A new adapter is built on every bind; its drop-down rows are styled by bindItemView,
            // with rounded first and last backgrounds and a check mark on the selected row.
            val roleAdapter = object : ArrayAdapter<String>(
                context,
                R.layout.item_spinner_role,
                roles,
            ) {
                // ArrayAdapter uses the position as the item id, so comparing selectedItemId with
                // the position tells whether that row is the current selection.
                private fun isSelectedPosition(position: Int): Boolean =
                    binding.roleSpinner.selectedItemId ==
                        position.toLong()

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View =
                    super.getDropDownView(position, convertView, parent).also { dropDownView ->
                        bindItemView(
                            context = getContext(),
                            position = position,
                            view = dropDownView,
                            parent = parent,
                            isSelected = isSelectedPosition(position),
                            count = count,
                            icCheckResId = R.drawable.ic_check_blue_16,
                            backgroundParams = BackgroundParams(
                                firstBackground = R.drawable.bg_teammate_role_rounded_top,
                                firstSelectedBackground = R.drawable.bg_teammate_role_rounded_top_selected,
                                lastBackground = R.drawable.bg_teammate_role_rounded_bottom,
                                lastSelectedBackground = R.drawable.bg_teammate_role_rounded_bottom_selected,
                            ))
                    }
            }
            roleAdapter.setDropDownViewResource(R.layout.item_spinner_edit_info_dropdown)
            // Clearing the listener before the adapter and selection change keeps a recycled row's
            // old listener from reporting a change for the member the row used to show.
            binding.roleSpinner.onItemSelectedListener = null
            binding.roleSpinner.adapter = roleAdapter
            // For example, if teamMember.role is the second entry of selectableRoles, the spinner
            // starts at position 1.
            binding.roleSpinner.setSelection(MemberRole.selectableRoles().indexOf(teamMember.role))

            // The listener is attached in a post, after this binding pass, so the setSelection
            // call above happens while no listener is set.
            binding.roleSpinner.post {
                binding.roleSpinner.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override   fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // The position indexes selectableRoles() directly, matching the order
                            // used to build the spinner entries.
                            adapter.clickListener.onItemClicked(
                                SelectedRole(
                                    teamMember,
                                    MemberRole.selectableRoles()[position]
                                )
                            )
                        }

                        override   fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
            }

            binding.menuButton.setSafeClickListener { showMenuOnClick(adapter, teamMember, it) }
        } else {
            binding.menuButton.visibility = View.GONE
            binding.roleSpinner.visibility = View.GONE
            binding.statusLabel.visibility = View.GONE
            // Read-only mode shows the role as text, passing the string resource id straight to
            // setText.
            binding.roleLabel.setText(teamMember.role.titleRes)
            binding.roleLabel.visibility = View.VISIBLE
        }
    }

    private fun showMenuOnClick(
        adapter: TeamMemberAdapter,
        teamMember: TeamMemberItem,
        view: View,
    ) {
        adapter.showPopupMenu(view, R.menu.menu_team_member, teamMember)
    }

    /**
     * Inflates menuRes into a popup anchored on the given view and maps the delete, edit and
     * resend entries to their events; a click on any other item id is consumed without sending an
     * event.
     */
    fun showPopupMenu(
        view: View,
        @MenuRes menuRes: Int,
        teamMember: TeamMemberItem,
    ) {
        val menu =
            PopupMenu(view.context, view)
        menu.menuInflater.inflate(menuRes, menu.menu)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete -> clickListener.onItemClicked(DeleteMember(teamMember))
                R.id.edit -> clickListener.onItemClicked(EditMember(teamMember))
                R.id.resend -> clickListener.onItemClicked(ResendInvite(teamMember))
            }
            // Returning true marks every menu click as handled.
            true
        }
        menu.setOnDismissListener {
        }
        // For accepted members the first entry of the inflated menu is hidden; which action that
        // is depends on the item order in menuRes.
        if (teamMember.status == MemberStatus.ACCEPTED) {
            menu.menu.getItem(0).isVisible = false
        }
        menu.show()
    }

    /**
     * Event payloads sent to clickListener; as data classes, two events built for equal members
     * compare equal.
     */
    data class EditMember(val member: TeamMemberItem)
    data class DeleteMember(val member: TeamMemberItem)
    data class ResendInvite(val member: TeamMemberItem)
    data class SelectedRole(val member: TeamMemberItem, val role: MemberRole)
}
