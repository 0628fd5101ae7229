/*
 * Notes panel: a LinearLayout that inflates its fixed layout resource into itself once, at
 * construction.
 */
package ai.sync.calls.duringcall.tabs.activity.note

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.tormetia.leader.R

class NotesListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_during_call_activity_notes, this)
    }
}
