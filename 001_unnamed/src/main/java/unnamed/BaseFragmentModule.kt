package unnamed

/**
 * The fragment module base under its other name.
 */
typealias BaseFragmentModule<F> = BaseConverter<F>
