/*
 * Turns on crash, error and ANR reporting according to feature flags, after a guard call. Each
 * enable callback acts only when handed true. Crash shielding and the thread-check flag are
 * applied only inside crash reporting.
 */
package unnamed

object CrashReportingInitializer {

    private fun enableErrorReport(enable: Boolean) {
        if (enable) {
            ErrorReporter2.enable()
        }
    }

    private fun enableCrashReport(enable: Boolean) {
        if (enable) {
            CrashReporterHolder.instance.enable()
            if (FeatureFlags3.isEnabled(FeatureFlags3.Feature.CrashShield)) {
                CrashShield.enable()
                CrashGuard.enable()
            }
            if (FeatureFlags3.isEnabled(FeatureFlags3.Feature.ThreadCheck)) {
                StaticFlagHolder.markInitialized()
            }
        }
    }

    private fun enableAnrReport(enable: Boolean) {
        if (enable) {
            AnrReportManager.enable()
        }
    }

    @JvmStatic
    fun initReporting() {
        // Nothing is set up unless this guard call returns true.
        if (!com.facebook.e.q()) {
            return
        }
        FeatureFlags3.checkFeature(FeatureFlags3.Feature.CrashReport, ::enableCrashReport)
        FeatureFlags3.checkFeature(FeatureFlags3.Feature.ErrorReport, ::enableErrorReport)
        FeatureFlags3.checkFeature(FeatureFlags3.Feature.AnrReport, ::enableAnrReport)
    }

}
