package unnamed

/**
 * The served RxRelay's BehaviorRelay.
 */
typealias BehaviorRelay2<T> = com.jakewharton.rxrelay3.BehaviorRelay<T>
