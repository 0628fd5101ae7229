/*
 * Pager adapter with one page per view holder in a fixed list. Each page's view is created when
 * the page is instantiated, and that view also serves as the page's key object.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ControllerPagerAdapter(val controllers: List<BaseFragmentViewHolder<*>>) :
    PagerAdapter() {

    override fun getCount(): Int = controllers.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = controllers[position].createView()
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean =
        view == obj
}
