/*
 * Serves shared components by class name from two maps inherited from KeyValueStore: primaryCache
 * holds instances passed to register, and secondaryCache holds defaults the registry creates
 * itself. Every getter checks primaryCache first. The settings tracker, repository and settings
 * store fall back to one default, created once under a lock on secondaryCache and then reused. The
 * config source, tracker and billing checker get a new default on each call. A registered value
 * overrides a default only if its key name equals the fully qualified class name that the getter
 * looks up.
 */
package unnamed

object ComponentRegistry : KeyValueStore() {

    val factories = mutableMapOf<String, ConfigHolder<out Module>>()

    /**
     * Stores [value] under [key] with the registered components.
     */
    fun register(key: ComponentKey, value: Any) {
        // A second register call with the same key name replaces the first value, and getters
        // return the newest one.
        primaryCache[key.name] = value
    }

    fun requireAndroidSdkComponent(): AppDependencies? {

        // Reports the error and returns null instead of throwing, so callers must still handle
        // null.
        return findAndroidSdkComponent() ?: run {
            ErrorReporter.report("AndroidSDKComponent is not initialized. Make sure to initialize SDK components with context before accessing it.")
            null
        }
    }

    fun getSettingsComponent(): ActivityLifecycleTracker {
        // A registered instance wins; otherwise one tracker is created once under the
        // secondaryCache lock and reused.
        return primaryCache[ActivityLifecycleTracker::class.java.name] as? ActivityLifecycleTracker
            ?: synchronized(secondaryCache) {
                secondaryCache.getOrPut(ActivityLifecycleTracker::class.java.name) { ActivityLifecycleTracker() } as ActivityLifecycleTracker
            }
    }

    // Looks in the registered components first, then in the lazily created ones, without creating anything.
    fun findAndroidSdkComponent(): AppDependencies? {
        return primaryCache[AppDependencies::class.java.name] as? AppDependencies
            ?: secondaryCache[AppDependencies::class.java.name] as? AppDependencies
    }

    fun getConfigSource(): BuildEnvironment {
        // Nothing is cached here, so each call without a registered value returns a different
        // EnabledFlag.
        return primaryCache[BuildEnvironment::class.java.name] as? BuildEnvironment
            ?: EnabledFlag()
    }

    fun getTracker(): Tracker {

        // A new DispatcherProvider is built on every call when none is registered.
        return primaryCache[Tracker::class.java.name] as? Tracker
            ?: DispatcherProvider()
    }

    fun getRepository(): Repository {
        return primaryCache[Repository::class.java.name] as? Repository
            ?: synchronized(secondaryCache) {
                // getOrPut runs inside the lock, so threads racing on first access share a single
                // RepositoryImpl.
                secondaryCache.getOrPut(Repository::class.java.name) { RepositoryImpl() } as Repository
            }
    }

    fun getSettingsStore(): Logger3 {
        return primaryCache[Logger3::class.java.name] as? Logger3
            ?: synchronized(secondaryCache) {
                // The logger captures getConfigSource() when it is first created, so a
                // BuildEnvironment registered after that does not reach the cached logger.
                secondaryCache.getOrPut(Logger3::class.java.name) { CioLogger(getConfigSource()) } as Logger3
            }
    }

    fun getBillingChecker(): BillingChecker {
        // Each call without a registered checker builds a new one around whatever getTracker()
        // returns at that moment.
        return primaryCache[BillingChecker::class.java.name] as? BillingChecker
            ?: DefaultBillingChecker(getTracker())
    }
}
