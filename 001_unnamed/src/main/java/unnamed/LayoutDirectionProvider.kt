/*
 * Reports layout direction as RTL or LTR: current reads the context's isRtl flag, and
 * mapConfiguration converts a changed Configuration, treating every value but
 * View.LAYOUT_DIRECTION_RTL as LTR.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View

class LayoutDirectionProvider(private val context: Context): ConfigurationSource<LayoutDirection>() {
    override fun current(): LayoutDirection {
        if (context.isRtl) {
            return LayoutDirection.RTL
        } else {
            return LayoutDirection.LTR
        }
    }

    override fun mapConfiguration(newConfig: Configuration): LayoutDirection {
        if (newConfig.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            return LayoutDirection.RTL
        } else {
            return LayoutDirection.LTR
        }
    }
}
