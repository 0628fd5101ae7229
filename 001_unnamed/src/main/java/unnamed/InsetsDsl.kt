package unnamed

import android.view.View
import dev.chrisbanes.insetter.Insetter

/**
 * Builds the insets set up in [f] (an [InsetsConfigurer]) and applies them to this view, as the
 * served insetter library's applyInsetter does.
 */
fun View.applyInsets(f: InsetsConfigurer.() -> Unit): Insetter =
    InsetsConfigurer().apply(f).build().applyToView(this)
