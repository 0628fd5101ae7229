package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The during-call Task tab's pages: one per controller, each page its controller's view. */
class TaskPagerAdapter(private val controllers: List<BaseViewController<*>>) : PagerAdapter() {

    override fun getCount(): Int = controllers.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = controllers[position].view
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
