package unnamed

/**
 * The kind of record a notification points at, under the name the notification rows use.
 */
typealias DataType = NotificationDataItemType
