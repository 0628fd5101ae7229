/*
 * Open, empty subclass of TextPatternHolder that adds no members of its own.
 */
package unnamed

open class BaseFlipAdapter : TextPatternHolder() {

}
