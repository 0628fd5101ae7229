package unnamed

/**
 * Both lifecycle hooks do nothing, so the module keeps no state.
 */
class CallsSdkModule : SdkComponent {

    override fun initialize(sdkCore: SdkCore) {
    }

    override fun release() {
    }
}
