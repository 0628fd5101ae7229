/*
 * A ViewPager that ignores swipes until setPagingEnable(true) is called, and that sizes its height
 * to its tallest page. When paging is off, both touch hooks return false, so touch gestures
 * neither start nor continue a page drag.
 */
package ai.sync.calls.aftercall.task

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class TaskTabViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) :
    ViewPager(context, attrs) {
    /**
     * Starts false, so a newly built pager does not react to swipes.
     */
    private var pagingEnabled : Boolean = false

    fun isPagingEnabled(): Boolean {
        return pagingEnabled
    }

    /**
     * Returning false here keeps the pager from taking the gesture away from its child views.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    /**
     * Each child is measured with unbounded height, and the largest result becomes an EXACTLY
     * height for the pager. For example, pages of 120 and 300 pixels give the pager a height of
     * 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxSize = 0
        for (i in 0 until childCount) {
            /*
                * 先遍历内容的高度，对每个View进行测量，找到高度最大的那一个
                * */
            val view = getChildAt(i)
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            if (maxSize < view.measuredHeight) {
                maxSize = view.measuredHeight
            }
        }
        val measureSpec = MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, measureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    fun setPagingEnable(pagingEnable: Boolean) {
        this.pagingEnabled = pagingEnable
    }
}
