/*
 * Shows who a contact is assigned to and the contact's status, driven by three view-model streams
 * subscribed in onViewCreated. Tapping the assignee area opens BottomPickMemberFragment in the
 * child fragment manager, and the chosen member comes back through onMemberSelected and goes to
 * the view model. The details container opens the team mates screen.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.tormetia.leader.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class ContactAssignedFragment : BaseViewModelFragment<ContactAssignActions>(), OnItemClickListener<Any>,
    AndroidInjectorHost, MemberListener {

    override val layoutId: Int = R.layout.fragment_contact_assigned
    private val binding by viewBinding(FragmentContactAssignedBinding::bind)

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onItemClicked(item: Any) {

    }

    /** The member picked in BottomPickMemberFragment becomes the contact's assignee. */
    override fun onMemberSelected(member: TeamMember) {
        viewModel.onMemberReassigned(null, member.email)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each subscription is disposed with the view, so it ends on onDestroyView, and a
        // recreated view subscribes again.
        viewModel.showAssigned()
            .subscribeObservableTagged(LogCategory.TEAM_MEMBER, "contact assigned showAssigned") {
                bindShowAssigned(it)
            }.disposeOnDestroyView()

        viewModel.assignedMember()
            .subscribeObservableTagged(LogCategory.TEAM_MEMBER, "assignedMember ") {
                bindAssignedMember(it)
            }.disposeOnDestroyView()

        viewModel.contactStatus()
            .subscribeObservableTagged(LogCategory.TEAM_MEMBER, "contactStatus ") {
                bindContactStatus(it)
            }.disposeOnDestroyView()

        binding.containerDetails.setSafeClickListener {
            requireContext().startActivity(TeamMatesActivity.intent(requireContext()))
        }
    }

    private fun bindShowAssigned(show: Boolean) {
        binding.containerAssigned.isVisible = show
    }

    /**
     * The click listener is set again on every emission, so the picker always gets the latest
     * assignee's email, or null when none is assigned. A null member swaps the assignee layout for
     * the assign prompt.
     */
    private fun bindAssignedMember(res: Resource<TeamMember?>) {
        val teamMember = res.data
        binding.containerAssigned.setSafeClickListener {
            BottomPickMemberFragment.newInstance(assignedEmail = teamMember?.email)
                .show(childFragmentManager, "BottomPickMemberFragment")
        }

        if (teamMember != null) {
            binding.layoutAssigned.isVisible = true
            binding.tvAssign.isInvisible = true

            binding.tvAssignedName.text = teamMember.title
            AvatarLoader.load(
                requireContext(),
                binding.ivAssignedAvatar,
                teamMember.thumbnail,
                teamMember.title,
                circleCrop = true
            )
        } else {
            // Made invisible rather than gone, so the layout keeps its space while the prompt
            // takes its place.
            binding.layoutAssigned.isInvisible = true
            binding.tvAssign.isVisible = true
        }
    }

    /**
     * Any emission whose data is null shows the no-status label, whatever state the resource is
     * in. Otherwise the status text is shown.
     */
    private fun bindContactStatus(res: Resource<String?>) {
        val status = res.data
        if (status != null) {
            binding.layoutStatus.isVisible = true
            binding.tvNoStatus.isInvisible = true

            binding.tvStatus.text = status
        } else {
            binding.layoutStatus.isInvisible = true
            binding.tvNoStatus.isVisible = true
        }
    }

    companion object
}
