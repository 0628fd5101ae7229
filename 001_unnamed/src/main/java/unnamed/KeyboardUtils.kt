package unnamed

/** The keyboard helpers under another name: see [KeyboardHelper]. */
typealias KeyboardUtils = KeyboardHelper
