package unnamed

import android.view.View
import dev.chrisbanes.insetter.Insetter

/** Applies the insets that [f] sets up on an [InsetsConfigurer] to [view]; see [applyInsets]. */
object ViewInsetsHelper {
    fun applyInsets(view: View, f: (InsetsConfigurer) -> Unit): Insetter = view.applyInsets(f)
}
