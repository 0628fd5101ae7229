/*
 * MaterialDialog extensions that set up a custom content view and read it back later. customView2
 * logs the call, records the vertical-padding flag in the dialog extras and inflates the view from
 * a resource or an instance. With dialogWrapContent, it sets the width to 0 before inflation and
 * sets it again to the view's measured width once measurement completes.
 */
package unnamed

import android.view.View
import unnamed.DialogUtils.whenMeasured
import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.customView2(
    viewRes: Int? = null,
    view: View? = null,
    scrollable: Boolean = false,
    noVerticalPadding: Boolean = false,
    horizontalPadding: Boolean = false,
    dialogWrapContent: Boolean = false
): MaterialDialog {
    DialogUtils.logEventAll(text = "customView", view = view, resId = viewRes)
    getExtras()["md.custom_view_no_vertical_padding"] = noVerticalPadding
    if (dialogWrapContent) {
        maxWidth(horizontalValue = 0)
    }
    val customView = getRootLayout().getContentLayout().inflateCustomView(
        res = viewRes,
        view = view,
        scrollable = scrollable,
        noVerticalPadding = noVerticalPadding,
        horizontalPadding = horizontalPadding
    )
    if (dialogWrapContent) {
        customView.whenMeasured { v ->
            maxWidth(horizontalValue = v.getMeasuredWidth())
        }
    }
    return this
}

/**
 * Throws IllegalStateException through error() when no custom view was inflated, for example when
 * customView2 was never called on this dialog.
 */
fun MaterialDialog.getCustomView(): View {
    val contentView = getRootLayout().getContentLayout().getCustomView()
    if (contentView != null) {
        return contentView
    }
    error("You have not setup this dialog as a customView dialog.")
}
