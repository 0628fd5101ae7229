/*
 * Sends both the view's draw pass and its child dispatch pass through a RoundedCornerClipper. The
 * clipper is built from the XML corner radius, stroke color and stroke width. It receives the new
 * size on every size change and the stroke on/off state whenever enableStroke changes.
 */
package ai.sync.base.ui.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import unnamed.RoundedCornerClipper
import com.tormetia.leader.R

class RoundedImageView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

	private val helper: RoundedCornerClipper

	init {
		val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0)

		val cornerRadius = a.getDimension(R.styleable.RoundedImageView_cornerRadius, 0.0f)
		val strokeColor = a.getColor(R.styleable.RoundedImageView_strokeColor, Color.TRANSPARENT)
		val strokeWidth = a.getDimension(R.styleable.RoundedImageView_strokeWidth, 0.0f)

		// Values are read before recycling. Unset attributes default to zero radius, a transparent
		// stroke and zero width.
		a.recycle()
		helper = RoundedCornerClipper(cornerRadius, strokeColor, strokeWidth)
	}

	var enableStroke: Boolean = true
		set(value) {
			// When the value is unchanged, the helper update and the redraw are skipped.
			if (field == value) return
			field = value
			helper.setStrokeEnabled(value)
			invalidate()
		}

	override fun dispatchDraw(canvas: Canvas) {
		helper.clipAndDraw(canvas) { super.dispatchDraw(canvas) }
	}

	override fun draw(canvas: Canvas) {
		helper.clipAndDraw(canvas) { super.draw(canvas) }
	}

	override fun onSizeChanged(currentWidth: Int, currentHeight: Int, oldWidth: Int, oldHeight: Int) {
		super.onSizeChanged(currentWidth, currentHeight, oldWidth, oldHeight)
		helper.setSize(currentWidth, currentHeight)
	}
}
