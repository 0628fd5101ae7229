package unnamed

import androidx.lifecycle.MutableLiveData

interface BoardColumnView : TaskActionListener, SearchContract, FlagSource {
    fun clearSelection2()
    fun onRefresh()
    fun moveProposal(fromPosition: Int, toPosition: Int)
    fun swapProposals(from: Int, to: Int)
    fun showSortDialog()
    fun setProposalListener(listener: ProposalListener)
    fun setSortType(sortType: ContentType)

    /**
     * Exposed as MutableLiveData, so any holder of the view can post loading state and title.
     */
    val loadingState: MutableLiveData<TaskDisplayData>
    val title: MutableLiveData<String>
    val sortOptions: SingleLiveEvent<SortOptionItem>
    val columnTitles: SingleLiveEvent<String>
}
