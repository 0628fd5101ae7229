package unnamed

/**
 * Gives implementations a name, by default the simple name of their class.
 */
interface Nameable {
    /**
     * Uses the runtime class, so each implementation reports its own class name.
     */
    fun getName(): String = this::class.java.simpleName

    fun setValue(value: Int)

    fun getValue(): Int

    fun getMaxValue(): Int
}
