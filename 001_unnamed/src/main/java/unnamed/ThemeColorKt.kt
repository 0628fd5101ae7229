package unnamed

import android.graphics.Color
import com.afollestad.materialdialogs.MaterialDialog

fun Int.withAlpha(
    alpha: Float
): Int {
    // alpha 0..1 is scaled to 0..255 and truncated, so 0.5 gives 127. The receiver's own alpha is
    // discarded.
    val a = (alpha * 255).toInt()
    val r = Color.red(this)
    val g = Color.green(this)
    val b = Color.blue(this)
    return Color.argb(a, r, g, b)
}

fun MaterialDialog.resolveThemeAttr(
    res: Int? = null,
    attr: Int? = null,
    fallback: (() -> Int)? = null
): Int = AdapterViewFactory.resolveAttr(windowContext, res, attr, fallback)

fun MaterialDialog.resolveThemeAttrs(
    attrs: IntArray,
    fallback: ((Int) -> Int)? = null
): IntArray = AdapterViewFactory.resolveAttrs(windowContext, attrs, fallback)
