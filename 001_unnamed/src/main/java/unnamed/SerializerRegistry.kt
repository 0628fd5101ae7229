/*
 * Abstract registry of serializers: it passes its serializers to a collector, returns contextual
 * serializers for a class and its type argument serializers, and, when polymorphism is supported,
 * finds serializers by class name or by value.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

abstract class SerializerRegistry {
  abstract fun collectSerializers(collector: SerializerCollector)
  abstract fun <T : Any> getContextual(
    kClass: KClass<T>,
    typeArgumentsSerializers: List<KSerializer<*>> = emptyList()
  ): KSerializer<T>

  abstract fun hasPolymorphicSupport(): Boolean
  abstract fun <T : Any> getPolymorphicSerializer(
    baseClass: KClass<in T>,
    serializedClassName: String?
  ): DeserializationStrategyWrapper<T?>

  abstract fun <T : Any> findPolymorphicSerializer(
    baseClass: KClass<in T>,
    value: T
  ): ElementSerializer<T?>
}
