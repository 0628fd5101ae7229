/*
 * Delivery metrics that share a metric type and a delivery id. The push variant adds a device
 * token, and the in-app variant adds a string map of metadata.
 */
package unnamed

sealed interface DeliveryMetric {

    val metric: MetricType
    val deliveryId: String

    data class Push(
        override val metric: MetricType,
        override val deliveryId: String,
        val deviceToken: String,
    ) : DeliveryMetric

    data class InApp(
        override val metric: MetricType,
        override val deliveryId: String,
        val metadata: Map<String, String>,
    ) : DeliveryMetric
}
