/*
 * Presents a CallList as an ActivatableComponent whose state is the wrapped list and which always
 * reports itself inactive.
 */
package unnamed

class CallListWrapper(private val list: CallList) : ActivatableComponent {

    override val state: CallList
        get() = list

    override val isActive: Boolean
        get() = false

    override fun toString(): String {
        return super.toString()
    }
}
