/*
 * Describes a factory identified by a key and a priority whose createInstance builds a
 * CoroutineContext2 from a list of factories and may throw reflection errors.
 */
package unnamed

import java.lang.reflect.InvocationTargetException

interface ViewModelFactory2 {
    fun getPriority(): Int

    fun getKey(): String

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun createInstance(allFactories: List<ViewModelFactory2>): CoroutineContext2
}
