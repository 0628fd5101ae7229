/*
 * Looks up kotlinx.serialization serializers for a class, optionally with type arguments and
 * nullability. Plain lookups try serializerOrNullOf first and fall back to ObjectSerializer when
 * isSerializable is true. Nullable variants wrap that result with nullableSerializer. Generic
 * lookups first resolve a serializer for each type parameter, then combine them with the class.
 * The two public functions choose among four wrappers, built once when the file loads, by whether
 * the lookup is generic and nullable.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Each finder is passed through a createCached wrapper, and the public functions call only these
 * wrappers, never the finders directly.
 */
private val nonNullSerializerCache = createCachedSerializer(::findSerializer)
private val nullableSerializerCache = createCachedSerializer(::findNullableSerializer)

private val nonNullGenericCache = createCachedGenericSerializer(::findGenericSerializer)
private val nullableGenericCache = createCachedGenericSerializer(::findNullableGenericSerializer)

private fun findSerializer(clazz: KClass<*>): KSerializer<Any>? {
    val serializer = serializerOrNullOf(clazz)
    return when {
        serializer != null -> serializer

        clazz.isSerializable -> {
            ObjectSerializer(clazz)
        }

        else -> null
    }
}

private fun findNullableSerializer(clazz: KClass<*>): KSerializer<Any>? {
    // Uses the same fallback order as findSerializer; when both steps fail it returns null rather
    // than a wrapped serializer.
    val nonNullable = serializerOrNullOf(clazz) ?: when {
        clazz.isSerializable -> ObjectSerializer(clazz)
        else -> null
    }
    return nonNullable?.let { nullableSerializer(it) }
}

private fun findNullableGenericSerializer(
    clazz: KClass<*>,
    parameters: List<KType>,
): KSerializer<Any>? {
    val subSerializers = serializersForParameters(
        deps = DependencyProvider.dependencies,
        parameters = parameters,
        allowOuter = true
    )
    // The lambda reads parameters[0], so it needs at least one type argument whenever
    // serializerWithArgs calls it.
    return serializerWithArgs(clazz, subSerializers) { parameters.get(0).classifier }
        ?.let {
            nullableSerializer(it)
        }
}

private fun findGenericSerializer(
    clazz: KClass<*>,
    parameters: List<KType>,
): KSerializer<Any>? {
    val subSerializers = serializersForParameters(
        deps = DependencyProvider.dependencies,
        parameters = parameters,
        allowOuter = true
    )
    return serializerWithArgs(clazz, subSerializers) { parameters.get(0).classifier }
}

/**
 * isNullable only picks the cache; the class itself is used the same way in both.
 */
fun serializerOrNull(clazz: KClass<Any>, isNullable: Boolean): KSerializer<Any>? {
    return if (isNullable) nullableSerializerCache[clazz] else nonNullSerializerCache[clazz]
}

fun serializerFor(
    clazz: KClass<Any>,
    parameters: List<KType>,
    isNullable: Boolean,
): Result<KSerializer<Any?>?> {
    return if (isNullable) {
        nullableGenericCache.resolve(clazz, parameters)
    } else {
        nonNullGenericCache.resolve(clazz, parameters)
    }
}
