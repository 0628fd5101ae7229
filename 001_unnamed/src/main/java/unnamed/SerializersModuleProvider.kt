/*
 * Exposes a SerializerRegistry to callers that need the configured serializers.
 */
package unnamed

interface SerializersModuleProvider {

    val serializersModule: SerializerRegistry
}
