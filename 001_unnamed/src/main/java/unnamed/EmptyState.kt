/*
 * Stateless component holding a fixed active flag, printed as Active or New.
 */
package unnamed

class EmptyState(private val active: Boolean) : ActivatableComponent {

    override fun getState() = null

    override fun isActive() = active

    override fun toString() = "Empty{" + (if (isActive()) "Active" else "New") + '}'
}
