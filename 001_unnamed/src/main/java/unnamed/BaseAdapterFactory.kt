package unnamed

/**
 * The screen module base under its other name.
 */
typealias BaseAdapterFactory<F, VM, V> = BaseViewModelProvider<F, VM, V>
