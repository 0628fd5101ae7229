/*
 * Collects analytics SDK settings, each starting from a companion default, through chainable
 * setters, then hands them all to CustomerIOConfig in build. Constructing the builder already has
 * one side effect: it registers the application context in ComponentRegistry. Only region, log
 * level, modules and migrationSite can be changed here; every other field keeps its default.
 */
package unnamed

import android.app.Application

class AnalyticsConfigBuilder internal constructor(
    private val applicationContext: Application,
    private val cdpApiKey: String
) {

    companion object {
        val DEFAULT_LOG_LEVEL: CioLogLevel = CioLogLevel.defaultLevel()
        val DEFAULT_REGION: KeyboardLayout = KeyboardLayout.UsLayout
        const val DEFAULT_FLUSH_INTERVAL = 20
        const val DEFAULT_FLUSH_TIMEOUT = 30
        val DEFAULT_PLUGINS: List<AnalyticsPlugin2> = listOf()
        const val DEFAULT_TRACK_LIFECYCLE = true
        const val DEFAULT_TRACK_DEEP_LINKS = true
        const val DEFAULT_TRACK_SCREENS = true
        const val DEFAULT_DEBUG_MODE = false
        val DEFAULT_MIGRATION_SITE: String? = null
        val DEFAULT_SOURCE_ID: String? = null
        val DEFAULT_SOURCE: String? = null
        val DEFAULT_CONFIG: ScreenView = ScreenView.AllScreenView
        val DEFAULT_MODULES = listOf<ConfigHolder<out Module>>()
    }

    /**
     * This runs on every construction, before any setter or build call, so creating a builder
     * registers the application even if build is never called.
     */
    init {
        ComponentRegistry.register(ComponentKey.APPLICATION, applicationContext)
    }

    private var logLevel: CioLogLevel = DEFAULT_LOG_LEVEL
    private var region: KeyboardLayout = DEFAULT_REGION
    private var migrationSiteId = DEFAULT_SOURCE_ID
    private var sourceId = DEFAULT_SOURCE
    private var flushInterval = DEFAULT_FLUSH_INTERVAL
    private var flushTimeout = DEFAULT_FLUSH_TIMEOUT
    private var plugins = DEFAULT_PLUGINS
    private var trackApplicationLifecycle = DEFAULT_TRACK_LIFECYCLE
    private var trackDeepLinks = DEFAULT_TRACK_DEEP_LINKS
    private var trackScreens = DEFAULT_TRACK_SCREENS
    private var debugMode = DEFAULT_DEBUG_MODE
    private var migrationSite = DEFAULT_MIGRATION_SITE
    private var config = DEFAULT_CONFIG
    /**
     * Starts empty rather than from DEFAULT_MODULES. Modules are appended in call order and
     * duplicates are kept.
     */
    private val modules = mutableListOf<ConfigHolder<out Module>>()

    /**
     * Sets the data center region.
     */

    fun setRegion(region: KeyboardLayout): AnalyticsConfigBuilder {
        this.region = region
        // An empty apply block simply returns this builder, which lets calls be chained.
        return this.apply {}
    }

    /**
     * Sets the log level of the SDK.
     * Defaults to [DEFAULT_LOG_LEVEL]
     */
    fun setLogLevel(level: CioLogLevel): AnalyticsConfigBuilder {
        this.logLevel = level
        return this.apply {}
    }

    fun <Config : Module> addModule(module: ConfigHolder<Config>): AnalyticsConfigBuilder {
        this.modules.add(module)
        return this.apply {}
    }

    fun setMigrationSiteId(migrationSiteId: String?): AnalyticsConfigBuilder {
        this.migrationSite = migrationSiteId
        return this.apply {}
    }

    /**
     * Each call creates a new config from the current field values. The modules list is copied
     * with toList, so a module added after build does not appear in an earlier result.
     */
    fun build(): CustomerIOConfig =
        CustomerIOConfig(
            applicationContext,
            cdpApiKey,
            logLevel,
            region,
            migrationSiteId,
            sourceId,
            flushInterval,
            flushTimeout,
            plugins,
            trackApplicationLifecycle,
            trackDeepLinks,
            trackScreens,
            debugMode,
            migrationSite,
            config,
            modules.toList()
        )
}
