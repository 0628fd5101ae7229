/*
 * Lets several callbacks share a MaterialDialog's cancel, dismiss and show events. The callbacks
 * are kept in the dialog's listener lists, and a single platform listener runs each list in order.
 */
package unnamed

import com.afollestad.materialdialogs.MaterialDialog

fun invokeCallbacks(
    callbacks: List<((MaterialDialog) -> Unit)>,
    dialog: MaterialDialog
) {
    callbacks.forEach {
        it(dialog)
    }
}

fun MaterialDialog.addCancelCallback(callback: (MaterialDialog) -> Unit): MaterialDialog {
    cancelListeners.add(callback)
    // Setting the listener again on each add is harmless because it always walks the current list.
    setOnCancelListener {
        invokeCallbacks(
            cancelListeners,
            this
        )
    }
    return this
}

fun MaterialDialog.addDismissCallback(callback: (MaterialDialog) -> Unit): MaterialDialog {
    dismissListeners.add(callback)
    setOnDismissListener {
        invokeCallbacks(
            dismissListeners,
            this
        )
    }
    return this
}

/**
 * Registers into the show list without setting a listener, so the callback runs only once a show
 * listener is set.
 */
fun MaterialDialog.addCreateCallback(callback: (MaterialDialog) -> Unit): MaterialDialog {
    showListeners.add(callback)
    return this
}

fun MaterialDialog.addShowCallback(callback: (MaterialDialog) -> Unit): MaterialDialog {
    showListeners.add(callback)
    // If the dialog is already showing, every show callback runs at once, not only the new one.
    if (isShowing) {
        invokeCallbacks(
            showListeners,
            this
        )
    }
    setOnShowListener {
        invokeCallbacks(
            showListeners,
            this
        )
    }
    return this
}
