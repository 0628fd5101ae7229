package unnamed

/**
 * The name RxUtils gives NoneValue, the empty case of Maybe2 (Optional).
 */
typealias EmptyOptional = NoneValue
