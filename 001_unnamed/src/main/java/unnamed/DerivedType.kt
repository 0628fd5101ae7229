/*
 * Open subclass of BaseType that adds no members.
 */
package unnamed

open class DerivedType : BaseType()
