/*
 * The empty Maybe2 value, whose get always returns null.
 */
package unnamed

object NoneValue : Maybe2<Nothing>() {
    val instance: NoneValue get() = this

    override fun get(): Nothing? {
        return null
    }

    override fun toString(): String = "None"
}
