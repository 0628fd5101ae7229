package unnamed

/**
 * Registered components take precedence; otherwise some getters cache one lazily created instance
 * under a lock, and others build a new default on every call.
 */
object ComponentRegistry : KeyValueStore() {

    val factories = mutableMapOf<String, ConfigHolder<out Module>>()

    /**
     * Reports the error and returns null rather than throwing when no AppDependencies exists.
     */
    fun requireAndroidSdkComponent(): AppDependencies? {

        return findAndroidSdkComponent() ?: run {
            reportError("AndroidSDKComponent is not initialized. Make sure to initialize SDK components with context before accessing it.")
            null
        }
    }

    fun getSettingsComponent(): ActivityLifecycleTracker {
        // A registered instance wins; otherwise one tracker is created once under the
        // createdComponents lock and reused.
        return registeredComponents[ActivityLifecycleTracker::class.java.name] as? ActivityLifecycleTracker
            ?: synchronized(createdComponents) {
                createdComponents.getOrPut(ActivityLifecycleTracker::class.java.name) { ActivityLifecycleTracker() } as ActivityLifecycleTracker
            }
    }

    // Looks in the registered components first, then in the lazily created ones, without creating anything.
    fun findAndroidSdkComponent(): AppDependencies? {
        return registeredComponents[AppDependencies::class.java.name] as? AppDependencies
            ?: createdComponents[AppDependencies::class.java.name] as? AppDependencies
    }

    fun getConfigSource(): BuildEnvironment {
        // Not cached: without a registered source, every call returns a new EnabledFlag.
        return registeredComponents[BuildEnvironment::class.java.name] as? BuildEnvironment
            ?: EnabledFlag()
    }

    fun getTracker(): Tracker {

        return registeredComponents[Tracker::class.java.name] as? Tracker
            ?: DispatcherProvider()
    }

    fun getRepository(): Repository {
        return registeredComponents[Repository::class.java.name] as? Repository
            ?: synchronized(createdComponents) {
                createdComponents.getOrPut(Repository::class.java.name) { RepositoryImpl() } as Repository
            }
    }

    fun getSettingsStore(): Logger3 {
        return registeredComponents[Logger3::class.java.name] as? Logger3
            ?: synchronized(createdComponents) {
                // The config source is read once at creation, so a BuildEnvironment registered
                // later never reaches the cached logger.
                createdComponents.getOrPut(Logger3::class.java.name) { CioLogger(getConfigSource()) } as Logger3
            }
    }

    fun getBillingChecker(): BillingChecker {
        // Not cached: each call builds a new DefaultBillingChecker from the current tracker.
        return registeredComponents[BillingChecker::class.java.name] as? BillingChecker
            ?: DefaultBillingChecker(getTracker())
    }
}
