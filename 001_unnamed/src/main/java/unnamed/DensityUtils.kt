package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** Converts density-independent pixels (dp) to screen pixels. */
object DensityUtils {

    /** The density of the device's screen: pixels per dp. */
    @JvmStatic
    fun getDensity(): Float = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dp(dp: Int, context: Context): Float = dp(dp.toFloat(), context)

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float = dp(dp, context)

    /** Rounded to whole pixels. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = Math.round(dp(dp, context))

    @JvmStatic
    fun toPx(dp: Int, context: Context): Int = dpToPx(dp, context)
}
