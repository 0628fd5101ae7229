/*
 * Bottom sheet that lists team members and toggles their selection. onViewCreated sets the title
 * and installs a CompositeDelegateAdapter with one MemberSelectableAdapter delegate. It then loads
 * members on the io scheduler and pushes them to the adapter on the main thread, handing the
 * subscription to disposeOnDestroyView. Clicks reach the fragment because it is the delegate's
 * listener.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tormetia.leader.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PickTeamMemberFragment : BaseBottomSheetFragment<MembersPickerContract.Presenter>(), OnItemClickListener<Any> {

    companion object {
        fun newInstance(): PickTeamMemberFragment {
            return PickTeamMemberFragment().apply {
                this.arguments = Bundle()
            }
        }
    }

    val binding by viewBinding(FragmentPickTeamMemberBinding::bind)

    override fun getLayoutId(): Int = R.layout.fragment_pick_team_member

    override fun onItemClicked(item: Any) {
        if (item is MemberSelectableAdapter.MemberSelectableItem) {
            // The viewModel gets a copy with selected flipped, and the shown item itself is not
            // changed. Items of any other type are ignored.
            viewModel.toggleSelection(item.copy(selected = !item.selected))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvTitle.setText(getString(R.string.assignee))
        binding.rvMembers.adapter = CompositeDelegateAdapter.Builder()
            .addDelegate(MemberSelectableAdapter(this))
            .build()

        // Subscribing here ties the load to this view, so it runs again each time the view is
        // recreated.
        val disposable = viewModel.loadMembers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithLogging(LogLevel.DEBUG, "teamMembers ") {
                updateMembers(view, it)
            }

        disposeOnDestroyView(disposable)

    }

    /**
     * Looks up the RecyclerView by id. The cast requires the CompositeDelegateAdapter set in
     * onViewCreated to still be installed.
     */
    private fun updateMembers(view: View, list: List<Any>) {
        (view.findViewById<RecyclerView>(R.id.rvMembers).adapter as CompositeDelegateAdapter)
            .setItems(list)
    }
}
