/*
 * SDK component whose initialize and release hooks do nothing.
 */
package unnamed

import com.datadog.android.api.SdkCore

internal class CallsSdkModule : SdkComponent {

    override fun initialize(sdkCore: SdkCore) {
    }

    override fun release() {
    }
}
