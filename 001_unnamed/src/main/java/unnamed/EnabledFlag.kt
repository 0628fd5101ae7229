/*
 * Mutable enabled flag that starts false until something sets it.
 */
package unnamed

class EnabledFlag : BuildEnvironment {
    override var enabled: Boolean = false
}
