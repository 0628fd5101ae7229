/*
 * Abstract dialog view group that owns a stroke paint for drawing a border-sized divider. Setting
 * drawDivider triggers a redraw.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.utils.MDUtil

abstract class DialogDividerView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * Must be assigned before getDividerPaint is called, because the divider color is resolved
     * from this dialog's context.
     */
    lateinit var dialog: MaterialDialog

    var drawDivider: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val dividerPaint: Paint = Paint()
    val dividerHeight: Int = with(MDUtil) { dimenPx(R.dimen.border_size) }

    init {
        // Without this a ViewGroup skips onDraw, so subclasses could not draw the divider.
        setWillNotDraw(false)
        dividerPaint.style = Paint.Style.STROKE
        dividerPaint.strokeWidth = context.resources.getDimension(R.dimen.border_size)
        dividerPaint.isAntiAlias = true
    }

    private fun getDividerColor(): Int {
        return MDUtil.resolveColor(dialog.context, attr = R.attr.li_separator_color)
    }

    fun getDividerPaint(): Paint {
        dividerPaint.color = getDividerColor()
        return dividerPaint
    }
}
