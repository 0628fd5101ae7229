/*
 * Extension lookups on ComponentRegistry: one finds an analytics factory function by key, and the
 * other returns one shared DataPipelinesLogger.
 */
package unnamed

import com.segment.analytics.kotlin.core.Analytics

/**
 * Checks factories first, then instances, under the same key; the result is null when neither
 * holds the entry.
 */
fun ComponentRegistry.analyticsFactory(): ((AnalyticsConfig) -> Analytics)? =
    factories[AnalyticsKeys.AnalyticsFactory.name ?: (Function1::class.java.name)] as? ((AnalyticsConfig) -> Analytics)
        ?: (instances[AnalyticsKeys.AnalyticsFactory.name ?: (Function1::class.java.name)] as? ((AnalyticsConfig) -> Analytics))

val ComponentRegistry.dataPipelinesLogger: DataPipelinesLogger
    get() = factories[DataPipelinesLogger::class.java.name] as? DataPipelinesLogger
        ?: synchronized(instances) {
            // Locking on instances makes concurrent first callers share one logger built from
            // settingsStore.
            instances.getOrPut(DataPipelinesLogger::class.java.name) { DataPipelinesLogger(settingsStore) } as DataPipelinesLogger
        }
