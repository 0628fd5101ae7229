/*
 * Derives the tracking type and the key-value payload of a DeliveryMetric.
 */
package unnamed

/**
 * Push puts deviceToken under recipient, and InApp copies its metadata. metric and deliveryId are
 * put last, so they replace any metadata keys with the same names.
 */
val DeliveryMetric.payload: Map<String, Any?>? get() = buildMap {
    when (this@payload) {
        is DeliveryMetric.Push -> put(KEY_RECIPIENT, deviceToken)
        is DeliveryMetric.InApp -> putAll(metadata)
    }
    put(KEY_METRIC, metric.toSerializedName())
    put(KEY_DELIVERY_ID, deliveryId)
}

val DeliveryMetric.type: String? get() = when (this) {
    is DeliveryMetric.Push -> "push"
    is DeliveryMetric.InApp -> "in-app"
}

private const val KEY_RECIPIENT = "recipient"
private const val KEY_METRIC = "metric"
private const val KEY_DELIVERY_ID = "deliveryId"
