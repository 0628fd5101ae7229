/*
 * Bottom sheet that lists workspace members from its view model in a RecyclerView and reports the
 * picked member through the injected MemberListener. Each emission of observeItems is subscribed
 * on an IO thread, delivered on the main thread and replaces the adapter's items. Users allowed to
 * edit members also see a trailing add-member row that opens the teammates screen.
 */
package unnamed

import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class PickTeamMemberFragment2 : BaseBottomSheetFragment<ItemListSource>(), OnItemClickListener<Any> {

    @Inject
    lateinit var workspaceStateManager: PermissionsStore
    @Inject
    lateinit var pickMemberListener: MemberListener

    override fun getLayoutId(): Int = R.layout.fragment_pick_team_member

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rvMembers).adapter = CompositeDelegateAdapter.Builder()
            .addDelegate(ItemDelegate(this))
            .addDelegate(AddMemberDelegate(this))
            .build()

        viewModel.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithLogging(LogLevel.DEBUG, tag = "teamMembers ") { items ->
                val members: List<Any> =  if (workspaceStateManager.permissions.contains(MemberPermission.EDIT_MEMBERS)) {
                    items.toMutableList().apply { add(AddMemberDelegate.AddMemberItem) }
                } else {
                    items
                }
                (view.findViewById<RecyclerView>(R.id.rvMembers).adapter as CompositeDelegateAdapter).apply {
                    setItems(members)
                }
            }
            .disposeOnDestroyView()
    }

    override fun onItemClicked(item: Any) {
        // Only member snapshots and the add-member row react; any other item is ignored and the
        // sheet stays open.
        if (item is ItemDelegate.ItemSnapshot) {
            pickMemberListener.onMemberSelected(
                TeamMember(item.email, item.name, item.workspaceId, item.thumbnail)
            )
            dismiss()
        } else if (item is AddMemberDelegate.AddMemberItem) {
            requireContext().startActivity(TeamMatesActivity.intent(requireContext()))
            dismiss()
        }
    }

    companion object {
        fun create(): PickTeamMemberFragment2 {
            return PickTeamMemberFragment2()
        }
    }
}
