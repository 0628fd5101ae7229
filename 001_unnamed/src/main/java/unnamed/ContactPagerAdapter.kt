/*
 * Feeds a pager with exactly three pages. Pages 0 and 2 are newly inflated contact_page layouts.
 * Page 1 is the caller's placeholder view, which is also kept in contentView. Each page object is
 * the view that was added, so views act as their own keys.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.tormetia.leader.R

class ContactPagerAdapter(
    context: Context,
    private val placeholderView: View
) : PagerAdapter() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Assigned only when page 1 is instantiated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentView: View

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = 3

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return if (position == 0 || position == 2) {
            inflater.inflate(R.layout.contact_page, container, false).also {
                container.addView(it)
            }
        } else {
            contentView = placeholderView
            container.addView(contentView)
            contentView
        }
    }

    /**
     * Identity of view and key holds because instantiateItem returns the very view it added.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj
}
