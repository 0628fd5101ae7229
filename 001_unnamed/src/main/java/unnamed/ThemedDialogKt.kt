package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton

/**
 * Colours of a MaterialDialog's action buttons, title (the accent) and message, as colour resources.
 */
fun MaterialDialog.setButtonColor(which: WhichButton, @ColorRes colorRes: Int): MaterialDialog = apply {
    getActionButton(which).updateTextColor(ContextCompat.getColor(windowContext, colorRes))
}

fun MaterialDialog.setAccentColor(@ColorRes colorRes: Int): MaterialDialog = apply {
    view.titleLayout.firstTextView()?.setTextColor(ContextCompat.getColor(windowContext, colorRes))
}

/**
 * Colours the message set with message(); call it after that.
 */
fun MaterialDialog.setTextColor(@ColorRes colorRes: Int): MaterialDialog = apply {
    view.contentLayout.scrollView?.firstTextView()?.setTextColor(ContextCompat.getColor(windowContext, colorRes))
}

private fun View.firstTextView(): TextView? = when (this) {
    is TextView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstTextView() }
    else -> null
}
