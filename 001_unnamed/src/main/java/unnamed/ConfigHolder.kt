/*
 * Covariant (out) holder of a Module-typed config, with an initializer and a key.
 */
package unnamed

interface ConfigHolder<out Config : Module> {
    fun initialize()

    fun key(): String

    fun getConfig(): Config
}
