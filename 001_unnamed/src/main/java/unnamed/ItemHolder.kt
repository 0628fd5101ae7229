/*
 * Holds one mutable Task2 value, which starts out null.
 */
package unnamed

class ItemHolder {
    var state: Task2? = null
}
