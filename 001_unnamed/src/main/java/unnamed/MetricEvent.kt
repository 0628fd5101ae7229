package unnamed

/** A push notification's tracked metric: delivered to the device, or opened by the user. */
enum class MetricEvent {
    Delivered,
    Opened,
}
