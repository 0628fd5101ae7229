/*
 * Holds prebuilt serializer tables and answers lookups from them. It covers contextual serializers
 * by class, subclass serializers by base and runtime class, named deserializers by base and
 * serialized name, and per-base default providers. collectSerializers replays the contextual,
 * subclass and default tables into a PolymorphicModuleBuilder; the named table is read only by
 * getPolymorphicSerializer. Lookups return null when nothing matches instead of throwing.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

internal class PolymorphicSerializersModule(
    private val contextualFactories: Map<KClass<*>, SerializerProvider>,
    private val polyBaseSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polyBaseDefaultSerializers: Map<KClass<*>, Function1<*, SdkConfigEncoder<*>?>>,
    private val polyBaseNamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val polyBaseDefaultDeserializers: Map<KClass<*>, (String) -> ContactDeserializer<*>?>,
    private val hasInterfaceContextualSerializers: Boolean
) : SerializerRegistry() {

    @Suppress("UNCHECKED_CAST")
    override fun collectSerializers(collector: PolymorphicModuleBuilder) {
        // Each contextual entry is either a fixed serializer or a provider; any other
        // SerializerProvider kind throws NoWhenBranchMatchedException.
        contextualFactories.forEach { (forClass, provider) ->
            when (provider) {
                is SerializerProvider.SingleSerializer -> collector.registerSerializer(
                    forClass as KClass<Any>,
                    provider.getSerializer() as KSerializer<Any>
                )

                is SerializerProvider.ProviderSerializer -> collector.registerContextualProvider(
                    forClass,
                    provider.getProvider()
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Each subclass pair under a base is registered separately, so a base with three
        // subclasses yields three calls.
        polyBaseSerializers.forEach { (base, classes) ->
            classes.forEach { (subclass, ser) ->
                collector.registerSubclassSerializer(
                    base as KClass<Any>,
                    subclass as KClass<Any>,
                    ser as KSerializer<Any>
                )
            }
        }
        polyBaseDefaultSerializers.forEach { (base, provider) ->
            collector.registerDefaultSerializer(
                base as KClass<Any>,
                provider as (Any) -> SdkConfigEncoder<Any>?
            )
        }
        polyBaseDefaultDeserializers.forEach { (base, provider) ->
            collector.registerDefaultDeserializer(
                base as KClass<Any>,
                provider as (String?) -> ContactDeserializer<out Any>?
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getSerializer(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>>
    ): KSerializer<T>? {
        // The lookup key is the exact class, and resolve receives the type-argument serializers;
        // the result is null when no factory is keyed by that class.
        return contextualFactories[kClass]?.resolve(typeArgumentsSerializers) as? KSerializer<T>
    }

    override fun hasPolymorphicSupport(): Boolean {
        return hasInterfaceContextualSerializers
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getPolymorphicSerializer(
        baseClass: KClass<in T>,
        serializedClassName: String?
    ): ContactDeserializer<T>? {
        // The serialized name is tried first. Only when no named entry exists does the base's
        // default deserializer get the name, which may be null.
        polyBaseNamedSerializers[baseClass]?.get(serializedClassName)?.let { return it as ContactDeserializer<T> }
        (polyBaseDefaultDeserializers[baseClass] as? ((String?) -> ContactDeserializer<T>?))?.let {
            return it(serializedClassName)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> findPolymorphicSerializer(
        baseClass: KClass<in T>,
        value: T
    ): SdkConfigEncoder<T>? {
        // A value outside the base hierarchy gets no serializer, and neither table is consulted.
        if (!baseClass.isInstance(value)) return null
        (polyBaseSerializers[baseClass]?.get(value::class) as? SdkConfigEncoder<T>)
            ?.let { return it }
        (polyBaseDefaultSerializers[baseClass] as? ((T) -> SdkConfigEncoder<T>?))?.let {
            // Reached only when the value's exact runtime class has no entry, such as a subclass
            // of a registered subclass; the default provider then chooses based on the value.
            return it(value)
        }
        return null
    }
}
