/*
 * Declares producing a T from a class and its type arguments.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

interface TypeResolver<T> {
    fun resolve(key: KClass<Any>, args: List<KType>): T
}
