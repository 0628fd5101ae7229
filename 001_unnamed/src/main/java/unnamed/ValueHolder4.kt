/*
 * Holds one mutable Task2 reference, which starts out null.
 */
package unnamed

class ValueHolder4 {
    var value: Task2? = null
}
