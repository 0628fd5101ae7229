/*
 * Draws a small filled triangle with its apex at the top edge and its base at the bottom, centred
 * at a horizontal position kept inside the padding. The view is exactly as tall as the triangle.
 * The path is rebuilt whenever the position is set or the layout changes, then redrawn with a
 * paint whose colour can be swapped.
 */
package ai.sync.calls.duringcall.floatingview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.tormetia.leader.R

class TabSelectorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  companion object {
    const val SELECTOR_WIDTH_DIP: Float = 16f
    const val SELECTOR_HEIGHT_DIP: Float = 8f
  }

  private val selectorWidth = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    SELECTOR_WIDTH_DIP,
    resources.displayMetrics
  ).toInt()

  private val selectorHeight = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    SELECTOR_HEIGHT_DIP,
    resources.displayMetrics
  ).toInt()

  private var selectorPosition = 0
  private var minSelectorX = 0
  private var maxSelectorX = 0

  private var selectorPath: Path? = null
  private val selectorPaint: Paint

  init {
    // Builds the first path before any drawing, so the non-null path in onDraw already exists.
    // Width is still 0 here, and layout rebuilds the path once the view is sized.
    setSelectorPosition(selectorWidth / 2)

    selectorPaint = Paint()
    selectorPaint.color = resources.getColor(R.color.floating_navigator_tab_selector_color)
    selectorPaint.style = Paint.Style.FILL
  }

  /**
   * Below-range values are checked first, so if the view is narrower than its padding plus one
   * selector, they still get minSelectorX. Example at 2x density: width 300 with no padding gives
   * a range of 16..284, so 5 becomes 16.
   */
  fun clampSelectorPosition(selectorPosition: Int): Int {
    if (selectorPosition < minSelectorX) {
      return minSelectorX
    } else if (selectorPosition > maxSelectorX) {
      return maxSelectorX
    } else {
      return selectorPosition
    }
  }

  fun updateSelectorPath() {
    minSelectorX = paddingLeft + selectorWidth / 2
    maxSelectorX = width - paddingRight - selectorWidth / 2
    val clampedPosition = clampSelectorPosition(selectorPosition).toFloat()
    selectorPath = Path()
    selectorPath!!.moveTo(clampedPosition, 0f)
    selectorPath!!.lineTo(
      clampedPosition + selectorWidth / 2,
      selectorHeight.toFloat()
    )
    selectorPath!!.lineTo(
      clampedPosition - selectorWidth / 2,
      selectorHeight.toFloat()
    )
    selectorPath!!.lineTo(clampedPosition, 0f)
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    canvas.drawPath(selectorPath!!, selectorPaint)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    if (changed) {
      updateSelectorPath()
    }
  }

  /**
   * The height spec is ignored, and the view always claims the selector height.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = selectorHeight
    setMeasuredDimension(width, height)
  }

  fun setSelectorColor(color: Int) {
    selectorPaint.color = color
    invalidate()
  }

  fun setSelectorPosition(position: Int) {
    selectorPosition = position
    updateSelectorPath()
  }
}
