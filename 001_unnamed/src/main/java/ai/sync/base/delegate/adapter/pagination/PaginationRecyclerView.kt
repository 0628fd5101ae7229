/*
 * Adds two-way endless scrolling to a RecyclerView: a listener installed at construction checks
 * the visible range on each scroll and calls onEndPageListener or onStartPageListener. The loading
 * and reached flags are shared with the caller, which must clear a loading flag once its page
 * arrives and set a reached flag when that side has no more data.
 */
package ai.sync.base.delegate.adapter.pagination

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Distance in items from either edge at which a request fires; 0 means only at the very first
     * or last item.
     */
    var offset = 0
    var onStartPageListener: () -> Unit = {}
    var onEndPageListener: () -> Unit = {}

    /**
     * Set to true here when a request fires, and nothing in this class clears them, so that side
     * stays silent until the caller resets it.
     */
    var isStartLoading: Boolean = false
    var isEndLoading: Boolean = false

    var isStartReached: Boolean = false
    var isEndReached: Boolean = false

    init {
        val checkOnScroll = object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast throws if the layout manager is missing or is not a
                // LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = recyclerView.childCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                // Scrolling down asks for the next page, scrolling up for the previous one,
                // once the visible range comes within `offset` items of the respective edge
                when {
                    dy > 0 -> {
                        // Example: 50 items, offset 5, first visible position 40, 6 children gives
                        // 46 >= 45, so the next page is requested.
                        val canCallEndPage = !isEndReached && !isEndLoading &&
                                (lastVisibleItem + firstVisibleItem) >= (totalItemCount - offset)

                        if (canCallEndPage) {
                            isEndLoading = true
                            onEndPageListener()
                        }
                    }

                    dy < 0 -> {
                        val canCallStartPage = !isStartReached && !isStartLoading &&
                                firstVisibleItem <= offset

                        if (canCallStartPage) {
                            isStartLoading = true
                            onStartPageListener()
                        }
                    }
                }
            }
        }
        addOnScrollListener(checkOnScroll)
    }
}
