package unnamed

/**
 * The contract a screen's view implements, so a presenter can hold the screen as its view.
 */
interface BaseView
