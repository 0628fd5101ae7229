/*
 * Android view helpers for density conversion, debounced and plain click listeners, focus-gated
 * text watchers, drawable tinting, animator callbacks, visibility setters and an error dialog.
 * Most are independent extensions. setRootSafeClick and showErrorDialog reuse
 * setSafeClickListener, so its debounce applies to them too.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Context.dpToPxFloat(dp: Float): Float = DensityUtils.dp(dp, this)

/**
 * Takes an Int but returns a Float, the same as dpToPxFloat.
 */
fun Context.dpToPxInt(dp: Int): Float = DensityUtils.dp(dp, this)

// Clicks arriving within 500 ms of the last handled click are ignored.
fun View.setSafeClickListener(listener: (View) -> Unit) {
    // A new timer is kept for each call, so each view listener has its own. Starting at 0 means
    // the first click always passes.
    var lastClickedTime: Long = 0
    setOnClickListener {
        val currentTimestamp = System.currentTimeMillis()
        // The check is strictly greater: with a handled click at 1000, clicks at 1400 and 1500 are
        // dropped and a click at 1501 is handled. Dropped clicks do not reset the timer.
        if (currentTimestamp - lastClickedTime > 500L) {
            listener.invoke(it)
            lastClickedTime = currentTimestamp
        }
    }
}

fun ViewBinding.setRootClick(listener: (View) -> Unit) =
    root.setOnClickListener { listener.invoke(it) }

fun ViewBinding.setRootSafeClick(listener: (View) -> Unit) =
    root.setSafeClickListener(listener)

fun ViewBinding.setRootLongClick(listener: (View) -> Boolean) =
    root.setOnLongClickListener { listener.invoke(it) }

fun EditText.setTextChangeCallback(callback: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Fires only while the field has focus, so a programmatic setText on an unfocused field is
        // not reported.
        if (hasFocus()) {
            callback.invoke(s.toString())
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
})

fun EditText.setTextChangeEditableCallback(callback: (Editable?) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (hasFocus()) {
            callback.invoke(s)
        }
    }

    override fun beforeTextChanged(se: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(se: CharSequence?, p1: Int, p2: Int, p3: Int) {}
})

/**
 * The callback gets the new text, the selection end just before the edit, and the text before the
 * edit, which is empty if it was never captured.
 */
fun EditText.setTextChangeWithSelectionCallback(callback: (String, Int, String) -> Unit) =
    addTextChangedListener(object : TextWatcher {
        private var startSelection = 0
        private var originalText: String? = null

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Captured before the change is applied, because by afterTextChanged both the
            // selection and the text already reflect the edit.
            startSelection = selectionEnd
            originalText = text.toString()
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (hasFocus()) {
                callback.invoke(s.toString(), startSelection, originalText.orEmpty())
            }
        }
    })

/**
 * Drawables of any other type are left unchanged, with no error.
 */
fun Drawable.setDrawableColor(color: Int) {
    when (this) {
        is ShapeDrawable -> paint.color = color
        is GradientDrawable -> setColor(color)
        is ColorDrawable -> setColor(color)
    }
}

fun ViewPropertyAnimator.setAnimationCallbacks(
    onStart: (Animator) -> Unit = {},
    onRepeat: (Animator) -> Unit = {},
    onEnd: (Animator) -> Unit = {},
    onCancel: (Animator) -> Unit = {},
): ViewPropertyAnimator {
    // setListener replaces any listener already set on this animator; callbacks that are not
    // passed default to no-ops.
    setListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onStart.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd.invoke(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            onCancel.invoke(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            onRepeat.invoke(animation)
        }
    })
    return this
}

/**
 * Throws NullPointerException if the toolbar has no navigation icon.
 */
fun Toolbar.tintNavigationIcon(colorRes: Int) = navigationIcon!!.setColorFilter(
    resources.getColor(colorRes),
    PorterDuff.Mode.SRC_ATOP
)

fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Skips the assignment when the visibility already matches.
 */
fun View.setVisibilityIfChanged(value: Int) {
    if (visibility != value) {
        visibility = value
    }
}

fun showErrorDialog(
    context: Context,
    message: String,
    styleRes: Int,
    isNoInternetError: Boolean = false,
    showNegativeButton: Boolean = false,
    retryAction: (() -> Unit)? = null
) {
    ErrorDialogBinding.inflate(LayoutInflater.from(context))
        .run {
            // The retry button shows only when a retry action is given.
            retryButton.isVisible = retryAction != null
            val iconRes: Int = if (isNoInternetError) {
                DrawableResources.NO_INTERNET
            } else {
                DrawableResources.ERROR
            }

            icon.setImageResource(iconRes)
            messageText.text = message
            val alertDialog: AlertDialog = MaterialAlertDialogBuilder(context, styleRes)
                .setView(root)
                .create()

            // The dialog is shown before listeners are attached. A retry click dismisses first and
            // then runs the action, and both are debounced by setSafeClickListener.
            alertDialog.show()
            retryButton.setSafeClickListener {
                alertDialog.dismiss()
                retryAction?.invoke()
            }
            negativeButton.isVisible = showNegativeButton

            // Without the flag, the negative button stays hidden and gets no listener.
            if (showNegativeButton) {
                negativeButton.setSafeClickListener { alertDialog.dismiss() }
            }
        }
}
