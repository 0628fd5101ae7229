package unnamed

/**
 * The screens' view model base under the name many of them extend.
 */
typealias BaseViewModel2 = BaseViewModel
