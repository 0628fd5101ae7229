package ai.sync.purchases

/**
 * The device's Play billing does not support subscriptions, so none can be queried or bought.
 */
class SubscriptionsNotSupportedException : Exception("Subscriptions are not supported on this device")
