package ai.sync.calls.businesscard.feature.search

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list layout that outlives RecyclerView's "Inconsistency detected" error: when the
 * adapter's data changes in the middle of a layout pass, that pass is logged and dropped, and the
 * next layout shows the new data.
 */
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapContentLayout", "onLayoutChildren: inconsistent adapter data", e)
        }
    }
}
