package unnamed

/**
 * Open subclass with no members of its own; all behavior comes from its superclass.
 */
open class TextPatternHolder : kotlin.text.b()
