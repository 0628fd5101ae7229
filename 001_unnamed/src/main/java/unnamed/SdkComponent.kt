/*
 * Two-step lifecycle: initialize with a Datadog SDK core, later release.
 */
package unnamed

import com.datadog.android.api.SdkCore

internal interface SdkComponent {
    fun initialize(sdkCore: SdkCore)
    fun release()
}
