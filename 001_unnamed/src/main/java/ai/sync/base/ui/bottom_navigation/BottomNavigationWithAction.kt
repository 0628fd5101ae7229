package ai.sync.base.ui.bottom_navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavigationWithAction @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr) {
	
	/**
	 * Adds [view] to the menu item at [index], or to the middle item when no index is given.
	 */
	fun addActionView(view: View, index: Int? = null) {
		// Assumes the menu view is the first child; any other layout makes this cast throw.
		val menuView = getChildAt(0) as BottomNavigationMenuView
		// The default is childCount / 2: with 5 items that is index 2, the centre; with 4 it is
		// index 2, just right of centre.
		val itemView = menuView.getChildAt(index ?: menuView.childCount / 2) as BottomNavigationItemView
		itemView.addView(view)
	}
}
