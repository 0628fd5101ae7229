/*
 * A LinearLayout filled from view_during_call_tab_action when built; ContactFloatingViewPager
 * finds its action container by id to bound touches.
 */
package ai.sync.calls.duringcall.tabs.action

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tormetia.leader.R

class DuringCallActionTabView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  LinearLayout(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_during_call_tab_action, this)
  }
}
