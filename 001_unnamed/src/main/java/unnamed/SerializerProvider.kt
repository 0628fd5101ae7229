/*
 * Resolves a KSerializer from the serializers of a type's arguments. It either returns one fixed
 * serializer whatever the arguments are, or hands them to a lambda.
 */
package unnamed

import kotlinx.serialization.KSerializer

sealed class SerializerProvider {
    abstract fun resolve(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>

    class SingleSerializer(val serializer: KSerializer<*>) : SerializerProvider() {

        override fun resolve(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
            return serializer
        }

        // Equality depends only on the wrapped serializer; ProviderSerializer does not override
        // equals, so it compares by identity.
        override fun equals(other: Any?) =
            other is SingleSerializer && other.serializer == serializer

        override fun hashCode() = serializer.hashCode()
    }


    class ProviderSerializer(val provider: (List<KSerializer<*>>) -> KSerializer<*>) : SerializerProvider() {

        override fun resolve(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
            return provider.invoke(typeArgumentsSerializers)
        }
    }
}
