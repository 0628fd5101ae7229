/*
 * Resolves colors for a Material dialog from its window context, so values follow the dialog's
 * theme rather than the app's.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.utils.MDUtil

fun MaterialDialog.resolveThemeAttr(
    res: Int? = null,
    attr: Int? = null,
    fallback: (() -> Int)? = null
): Int = MDUtil.resolveColor(windowContext, res, attr, fallback)

fun MaterialDialog.resolveThemeAttrs(
    attrs: IntArray,
    fallback: ((Int) -> Int)? = null
): IntArray = MDUtil.resolveColors(windowContext, attrs, fallback)
