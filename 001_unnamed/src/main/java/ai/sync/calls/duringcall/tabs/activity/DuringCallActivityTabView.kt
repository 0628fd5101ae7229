/*
 * A RoundedCornerLayout that rounds only its bottom two corners and inflates
 * view_during_call_activity into itself; ContactFloatingViewPager bounds touches by its scroll
 * view.
 */
package ai.sync.calls.duringcall.tabs.activity

import android.content.Context
import android.util.AttributeSet
import com.tormetia.leader.R
import unnamed.RoundedCornerLayout

class DuringCallActivityTabView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RoundedCornerLayout(context, attrs, defStyleAttr) {

  init {
    setCornersEnabled(
      topLeft = false,
      topRight = false,
      bottomRight = true,
      bottomLeft = true
    )
    inflate(context, R.layout.view_during_call_activity, this)
  }
}
