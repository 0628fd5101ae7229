/*
 * Exposes serializer lookups as top-level functions. Each function forwards its arguments
 * unchanged to the matching SerializerResolver method and returns that result. Lookups work by
 * class or by KType, with or without a vhe module argument, and a batch form handles a list of
 * types.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

fun serializerByClass(serializersModule: vhe, kClass: KClass<*>): KSerializer<*> =
    SerializerResolver.serializerByClass(serializersModule, kClass)

/**
 * Builds a serializer for a generic class from already resolved argument serializers. The element
 * classifier arrives as a lambda, so SerializerResolver decides whether and when to call it.
 */
fun parametrizedSerializer(
    kClass: KClass<Any>,
    serializers: List<KSerializer<Any>>,
    elementClassifier: () -> KClassifier
): KSerializer<out Any> = SerializerResolver.parametrizedSerializer(kClass, serializers, elementClassifier)

fun serializerByType(serializersModule: vhe, type: KType): KSerializer<Any> =
    SerializerResolver.serializerByType(serializersModule, type)

fun <T : Any> serializerOfClass(kClass: KClass<T>): KSerializer<T> =
    SerializerResolver.serializerOfClass(kClass)

fun serializerOfType(type: KType): KSerializer<Any> =
    SerializerResolver.serializerOfType(type)

fun findSerializerByType(serializersModule: vhe, type: KType): KSerializer<Any> =
    SerializerResolver.findSerializerByType(serializersModule, type)

fun <T : Any> findSerializerOfClass(kClass: KClass<T>): KSerializer<T> =
    SerializerResolver.findSerializerOfClass(kClass)

fun findSerializerOfType(type: KType): KSerializer<Any> =
    SerializerResolver.findSerializerOfType(type)

/**
 * The strict flag passes through untouched; SerializerResolver decides its effect.
 */
fun serializersForTypes(serializersModule: vhe, types: List<KType>, strict: Boolean): List<KSerializer<Any>> =
    SerializerResolver.serializersForTypes(serializersModule, types, strict)
