/*
 * Contract for a switchable feature with an observable flag, plus a separate static flag in the
 * companion that starts as true.
 */
package unnamed

import android.content.Context

interface FeatureToggle {
    fun enabledFlow(): ValueHolder2<Boolean>

    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun init(context: Context)

    companion object {

        private var enabled = true

        val isEnabled: Boolean
            get() {
                return enabled
            }
    }
}
