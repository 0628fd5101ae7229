package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import ai.sync.calls.stream.workspace.data.TeamMemberRepository
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * The active workspace's team as a bottom sheet to pick a member from. Opened for a member (memberId, as
 * TeamMembersFragment does when removing one), that member is left out and the pick goes to the parent's
 * ItemMoveListener as onItemMoved(memberId, picked uuid); otherwise it goes to the parent's MemberListener,
 * and the member with assignedEmail shows as selected. showInvite adds the invite-teammates row.
 */
class BottomPickMemberFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var teamMemberRepository: TeamMemberRepository

    private var members: Disposable? = null

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pick_team_member, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val memberId = requireArguments().getString(ARG_MEMBER_ID)
        val assignedEmail = requireArguments().getString(ARG_ASSIGNED_EMAIL)
        val showInvite = requireArguments().getBoolean(ARG_SHOW_INVITE)
        view.findViewById<TextView>(R.id.tvTitle).setText(R.string.assign_to)
        members = teamMemberRepository.observeTeamMembers()
            .map { team -> team.filter { it.uuid != memberId } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { team ->
                val items = team.map { AssignToItem(it.email, it.bestName, it.workspaceId, it.thumbnail, it.email == assignedEmail) }
                view.findViewById<RecyclerView>(R.id.rvMembers).adapter = MemberListAdapter(items, showInvite = showInvite) { item ->
                    team.firstOrNull { it.email == (item as? AssignToItem)?.email }?.let { onPicked(it, memberId) }
                    dismiss()
                }
            }
    }

    private fun onPicked(member: TeamMemberDTO, memberId: String?) {
        if (memberId != null) {
            (parentFragment as? ItemMoveListener)?.onItemMoved(memberId, member.uuid)
        } else {
            (parentFragment as? MemberListener)?.onMemberSelected(
                TeamMember(member.email, member.bestName, member.workspaceId, member.thumbnail)
            )
        }
    }

    override fun onDestroyView() {
        members?.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_MEMBER_ID = "member_id"
        private const val ARG_ROLE_NAME = "role_name"
        private const val ARG_SHOW_INVITE = "show_invite"
        private const val ARG_ASSIGNED_EMAIL = "assigned_email"

        /** roleName is the removed member's role (kept with the request; the list is the same for every role). */
        fun newInstance(
            memberId: String? = null,
            roleName: String? = null,
            showInvite: Boolean = true,
            assignedEmail: String? = null,
        ) = BottomPickMemberFragment().apply {
            arguments = bundleOf(
                ARG_MEMBER_ID to memberId,
                ARG_ROLE_NAME to roleName,
                ARG_SHOW_INVITE to showInvite,
                ARG_ASSIGNED_EMAIL to assignedEmail,
            )
        }
    }
}
