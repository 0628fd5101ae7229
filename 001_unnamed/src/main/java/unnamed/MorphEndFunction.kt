/*
 * Zero-argument callback that calls morphEnd on the wrapped MorphView when invoked.
 */
package unnamed

class MorphEndFunction(private val morphView: MorphView) : Function0<Unit> {
    override fun invoke() {
        morphView.morphEnd()
    }
}
