/*
 * Defines a read-write slot holding a single value of type Model.
 */
package unnamed

interface Holder<Model> {
    fun set(value: Model)
    fun get(): Model
}
