/*
 * Contract for a board column screen: actions such as refresh, moving or swapping proposals by
 * position and opening the sort dialog, plus observable loading state, title and one-shot events
 * for sort options and column titles.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable

interface BoardColumnView : TaskActionListener, SearchContract, FlagSource {
    fun clearSelection2()
    fun onRefresh()
    fun moveProposal(fromPosition: Int, toPosition: Int)
    fun swapProposals(from: Int, to: Int)
    fun showSortDialog()
    fun setProposalListener(listener: ProposalListener?)
    fun onResumed()
    /** True while the list is loading. */
    fun observeLoading(): Observable<Boolean>
    fun setSortType(sortType: ContentType)

    val loadingState: MutableLiveData<TaskDisplayData>
    val title: MutableLiveData<String>
    val sortOptions: SingleLiveEvent<SortOptionItem>
    val columnTitles: SingleLiveEvent<String>
}
