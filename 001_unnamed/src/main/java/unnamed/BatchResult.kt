package unnamed

/**
 * The served Datadog SDK's writer into the current event batch.
 */
typealias BatchResult = com.datadog.android.api.storage.EventBatchWriter
