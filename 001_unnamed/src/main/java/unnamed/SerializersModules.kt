/*
 * Combines serializer registries. merge copies the receiver into a fresh builder, then replays
 * every entry of the other registry through a PolymorphicModuleBuilder visitor, passing true as
 * the last argument of each add call. plus includes both registries as they are. EMPTY_MODULE is a
 * registry built from empty maps.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

val EMPTY_MODULE: SerializerRegistry = PolymorphicSerializersModule(
    emptyMap(), emptyMap(), emptyMap(), emptyMap(),
    emptyMap(), false
)

/**
 * The result comes from a new builder, and the receiver's entries go in before the other's
 * replayed entries.
 */
fun SerializerRegistry.merge(other: SerializerRegistry): SerializerRegistry {
    val builder = SerializerRegistryBuilder()

    builder.include(this)
    // Entries of [other] are registered with overwriting allowed, so they take precedence.
    other.collectSerializers(object : PolymorphicModuleBuilder {
        override fun <T : Any> registerSerializer(
            kClass: KClass<T>,
            serializer: KSerializer<T>
        ) {
            // Single serializers and provider lambdas both go through addContextualProvider, each
            // wrapped in the matching SerializerProvider case.
            builder.addContextualProvider(
                kClass,
                SerializerProvider.SingleSerializer(serializer),
                true
            )
        }

        override fun <T : Any> registerContextualProvider(
            kClass: KClass<T>,
            provider: (List<KSerializer<*>>) -> KSerializer<*>
        ) {
            builder.addContextualProvider(
                kClass,
                SerializerProvider.ProviderSerializer(provider),
                true
            )
        }

        override fun <T : Any, U : T> registerSubclassSerializer(
            baseClass: KClass<T>,
            actualClass: KClass<U>,
            actualSerializer: KSerializer<U>
        ) {
            // Subclass mappings keep the base class and actual class as given.
            builder.addSubclassSerializer(
                baseClass,
                actualClass,
                actualSerializer,
                true
            )
        }

        // The default deserializer provider takes a nullable String, while the default serializer
        // provider below takes the value being written.
        override fun <T : Any> registerDefaultDeserializer(
            baseClass: KClass<T>,
            defaultDeserializerProvider: (String?) -> DeserializationHandler<T>?
        ) {
            builder.addDefaultDeserializer(
                baseClass,
                defaultDeserializerProvider,
                true
            )
        }

        override fun <T : Any> registerDefaultSerializer(
            baseClass: KClass<T>,
            defaultSerializerProvider: (T) -> SerializationHandler<T>?
        ) {
            builder.addDefaultSerializer(
                baseClass,
                defaultSerializerProvider,
                true
            )
        }
    })
    return builder.build()
}

operator fun SerializerRegistry.plus(other: SerializerRegistry): SerializerRegistry {
    val builder = SerializerRegistryBuilder()

    // Unlike merge, both registries go through include, and no entry is replayed with the true
    // flag.
    builder.include(this)
    builder.include(other)

    return builder.build()
}
