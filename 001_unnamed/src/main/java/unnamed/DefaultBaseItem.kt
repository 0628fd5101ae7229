/*
 * Open, empty subclass of BaseFlipAdapter that other classes can extend without new behavior.
 */
package unnamed

open class DefaultBaseItem: BaseFlipAdapter()
