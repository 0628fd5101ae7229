/*
 * Contract for registering serializers: one class at a time, subclasses under a base, default
 * serializer and deserializer fallbacks for a base, and contextual providers.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

interface PolymorphicModuleBuilder {
    /**
     * The provider ignores its list of type-argument serializers and always returns the one
     * serializer given.
     */
    fun <T : Any> registerSerializer(kClass: KClass<T>, serializer: KSerializer<T>) {
        registerContextualProvider(kClass) { serializer }
    }

    fun <Base : Any> registerDefaultDeserializer(baseClass: KClass<Base>, defaultDeserializerProvider: (className: String?) -> ContactDeserializer<out Base>?)

    fun <Base : Any> registerDefaultSerializer(baseClass: KClass<Base>, defaultSerializerProvider: (value: Base) -> SdkConfigEncoder<in Base>?)

    fun <Base: Any, Sub: Base> registerSubclassSerializer(baseClass: KClass<Base>, actualClass: KClass<Sub>,
                              actualSerializer: KSerializer<Sub>)

    fun <T : Any> registerContextualProvider(kClass: KClass<T>, provider: (List<KSerializer<*>>) -> KSerializer<*>?)

}
