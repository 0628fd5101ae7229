/*
 * Open class with no members, usable as a plain superclass.
 */
package unnamed

open class EmptyBase
