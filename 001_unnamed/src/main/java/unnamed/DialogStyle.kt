package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout

/**
 * Strategy that builds and styles the window of a MaterialDialog. createRootView comes first,
 * because inflateDialogLayout takes the root it returns, and the apply methods take that
 * DialogLayout. A null maxWidth means no width was requested. getBackgroundColor returns a packed
 * color int, not a resource id.
 */
internal interface DialogStyle {

    /**
     * Creates the root view of the dialog.
     *
     * @param [creatingContext] The Context where this view is being created.
     * @param [dialogWindow] The parent dialog window this view will be added to
     * @param [layoutInflater] A LayoutInflater to inflate views.
     * @param [dialog] The dialog that is being created.
     *
     * @return The view that is the root container of the dialog.
     */
    fun createRootView(
        creatingContext: Context,
        dialogWindow: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup

    /**
     * Returns the [DialogLayout] for the given root view.
     *
     * @param [root] The root view of the dialog
     */
    fun inflateDialogLayout(root: ViewGroup): DialogLayout

    /**
     * Called for the dialog when it is shown.
     */
    fun onShow(dialog: MaterialDialog)

    /**
     * Called for the dialog when it is started.
     */
    fun onStart(dialog: MaterialDialog)

    /**
     * @return true if the dismissal was handled.
     */
    fun onDismiss(): Boolean

    /**
     * Apply the background onto the window.
     *
     * @param [color] The color of the background
     * @param [cornerRadius] The radius of the corners
     */
    fun applyBackground(view: DialogLayout, color: Int, cornerRadius: Float)

    /**
     * Apply the appropriate maxWidth to the dialog.
     *
     * @param [maxWidth] The maximum width of the dialog, if one was specified
     */
    fun applyMaxWidth(
        context: Context,
        window: Window,
        view: DialogLayout,
        maxWidth: Int?
    )

    /**
     * Returns the background color of the dialog.
     *
     * @param [isDark] Whether the dark variant is requested
     */
    @ColorInt
    fun getBackgroundColor(isDark: Boolean): Int
}
