/*
 * Builds, styles and shows Material snackbars in one call. makeSnackbar creates the bar from
 * literal text or a string resource and can stretch it edge to edge. It then applies alignment,
 * max lines, background and text color through the other public helpers before show(). Each text
 * helper finds the snackbar's text view by id and does nothing when that lookup doesn't yield a
 * TextView.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.tormetia.leader.R

object SnackbarHelper {

    fun makeSnackbar(
        view: View,
        msgTxt: String? = null,
        @StringRes msg: Int? = null,
        textAlign: TextAlignment,
        isFillParent: Boolean = true,
        snackDuration: Int,
        maxLines: Int = 1,
        @ColorRes backGroundColorId: Int = R.color.bg_view_issue_snack,
        @ColorRes textColorId: Int = R.color.white
    ): Snackbar? {
        require(msgTxt != null || msg != 0)

        // Literal text takes precedence. Only when msgTxt is null is msg resolved from resources.
        val snackbar = Snackbar.make(view, msgTxt ?: view.context.getText(msg!!), snackDuration)
            .setDuration(snackDuration)
        // Full width means MATCH_PARENT width, zero start and end margins (when the params support
        // margins) and zero padding.
        if (isFillParent) {
            val snackbarView = snackbar.view
            snackbarView.layoutParams.width =
                ViewGroup.LayoutParams.MATCH_PARENT
            (snackbarView.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                marginStart = 0
                marginEnd = 0
            }
            snackbarView.setPadding(0, 0, 0, 0)
        }
        setTextAlign(snackbar, textAlign)
        setTextMaxLines(snackbar, maxLines)
        setSnackbarColor(snackbar, backGroundColorId)
        setTextColor(snackbar, textColorId)

        // The bar is already showing when returned. Callers can keep the reference to dismiss it
        // or change it later.
        snackbar.show()

        return snackbar
    }

    fun setTextColor(snackbar: Snackbar, @ColorRes colorId: Int) {
        val tv =
            snackbar.view.findViewById<View>(com.appsflyer.R.id.snackbar_text) as? TextView
        tv?.setTextColorAndDrawableTint(colorId)
    }

    fun setSnackbarColor(snackbar: Snackbar, @ColorRes colorId: Int) {
        snackbar.view.apply {
            setBackgroundColor(context.getColor(colorId))
        }
    }

    fun setTextMaxLines(snackbar: Snackbar, maxLines: Int) {
        (snackbar.view.findViewById<View>(com.appsflyer.R.id.snackbar_text) as? TextView)?.run {
            this.maxLines = maxLines
        }
    }

    /**
     * The text view is first stretched to full width so textAlignment has room to act. LEFT and
     * RIGHT map to view start and end, so they follow the layout direction.
     */
    fun setTextAlign(snackbar: Snackbar, textAlign: TextAlignment) {
        (snackbar.view.findViewById<View>(com.appsflyer.R.id.snackbar_text) as? TextView)?.run {
            (layoutParams as LinearLayout.LayoutParams).run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = this
            }
            textAlignment = when (textAlign) {
                TextAlignment.CENTER -> View.TEXT_ALIGNMENT_CENTER
                TextAlignment.LEFT -> View.TEXT_ALIGNMENT_VIEW_START
                TextAlignment.RIGHT -> View.TEXT_ALIGNMENT_VIEW_END
                else -> unreachable()
            }
        }
    }
}
