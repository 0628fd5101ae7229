/*
 * Pushes the change from an old to a new calendar item list into a RecyclerView adapter, using
 * DiffUtil when both lists are present.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

fun List<CalendarItem>?.dispatchDiff(
    withNewDays: List<CalendarItem>?,
    adapter: RecyclerView.Adapter<*>
) {

    // If either list is null, no diff is computed and the whole adapter is refreshed.
    if (this == null || withNewDays == null) {
        adapter.notifyDataSetChanged()
        return
    }

    val diffCallback = LogDiffCallback(this, withNewDays)
    val diffResult = DiffUtil.calculateDiff(diffCallback)

    diffResult.dispatchUpdatesTo(adapter)
}
