package unnamed

/**
 * A box around one value. A LiveData of holders re-emits on every new holder, even for an equal
 * value, and the value can be changed in place without a notification.
 */
class MutableValueHolder<T>(var value: T)
