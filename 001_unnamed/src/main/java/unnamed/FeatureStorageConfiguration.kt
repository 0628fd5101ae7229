/*
 * Bundles item-size, batch-count, batch-size and old-batch limits as one value.
 */
package unnamed

internal data class FeatureStorageConfiguration(
    val maxItemSize: Long,
    val maxItemsPerBatch: Int,
    val maxBatchSize: Long,
    val oldBatchThreshold: Long
)
