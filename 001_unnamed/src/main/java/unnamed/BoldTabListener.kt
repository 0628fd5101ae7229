/*
 * Switches a tab's text to bold when it is selected and back to normal weight when it is
 * unselected; reselecting changes nothing.
 */
package unnamed

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

private class BoldTabListener : TabLayout.OnTabSelectedListener {

  override fun onTabSelected(tab: TabLayout.Tab) {
    ViewUtils.findTextView(tab)?.apply {
      // Tabs where no TextView is found are skipped, and the current font family is kept while
      // only the style changes.
      setTypeface(typeface, Typeface.BOLD)
    }
  }

  override fun onTabUnselected(tab: TabLayout.Tab) {
    ViewUtils.findTextView(tab)?.apply {
      typeface = Typeface.create(typeface, Typeface.NORMAL)
    }
  }

  override fun onTabReselected(tab: TabLayout.Tab) {
    // Do nothing
  }
}
