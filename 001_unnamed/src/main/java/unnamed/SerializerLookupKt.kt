/*
 * Resolves kotlinx.serialization serializers for a KType or KClass. serializerOrNull tries a
 * cache, then the class's own serializer, then a contextual module entry, and finally
 * PolymorphicSerializer for abstract classes and interfaces. Parameterized types first resolve
 * each type argument through allInvariant, either strictly or leniently. builtinSerializer maps
 * standard collections, maps, pairs, triples and arrays to serializers built from already resolved
 * argument serializers. The type's nullability is applied last.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Argument serializers are used by position: element at 0, key and value at 0 and 1, triple parts
 * at 0 to 2. Missing entries throw IndexOutOfBoundsException. For Map<String, Int>, the call gets
 * [String, Int] and returns LinkedHashMapSerializer. Interfaces map to concrete kinds: List to
 * ArrayList, Set to LinkedHashSet, Map to LinkedHashMap.
 */
fun builtinSerializer(elementClass: KClass<Any>, serializers: List<KSerializer<Any>>, elementClassifierIfArray: () -> KClassifier?): KSerializer<out Any>? = when {
    elementClass == Collection::class || elementClass == List::class || elementClass == MutableList::class || elementClass == ArrayList::class -> ArrayListSerializer(serializers[0])
    elementClass == HashSet::class -> HashSetSerializer(serializers[0])
    elementClass == Set::class || elementClass == MutableSet::class || elementClass == LinkedHashSet::class -> LinkedHashSetSerializer(serializers[0])
    elementClass == HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
    elementClass == Map::class || elementClass == MutableMap::class || elementClass == LinkedHashMap::class -> LinkedHashMapSerializer(serializers[0], serializers[1])
    elementClass == Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
    elementClass == Pair::class -> PairSerializer(serializers[0], serializers[1])
    elementClass == Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
    // The classifier lambda is only invoked for arrays, and the cast requires it to yield a
    // KClass.
    isArray(elementClass) -> {
        val componentType = elementClassifierIfArray.invoke()
        val arraySerializer = ArraySerializer(componentType as KClass<Any>, serializers[0])
        arraySerializer
    }
    else -> null
}

fun parametrizedSerializer(rootClass: KClass<Any>, serializers: List<KSerializer<Any>>) =
    serializerWithArguments(rootClass, *serializers.toTypedArray())

/**
 * Looks up only contextual registrations and throws when none exists.
 */
fun SerializersModule.serializerOrThrow(kClass: KClass<*>): KSerializer<*> = getContextual(kClass) ?: kClass.throwNotFound()

fun <T> KSerializer<T>.nullableIf(shouldBeNullable: Boolean): KSerializer<T> =
    if (shouldBeNullable) nullable else this

/**
 * Tries the built-in mapping first, then falls back to serializerWithArguments.
 */
fun serializerOrFallback(rootClass: KClass<Any>, serializers: List<KSerializer<Any>>, elementClassifierIfArray: () -> KClassifier?): KSerializer<out Any>? =
    builtinSerializer(rootClass, serializers, elementClassifierIfArray)
        ?: parametrizedSerializer(rootClass, serializers)


/**
 * Strict mode: a missing type-argument serializer throws instead of yielding null.
 */
internal fun SerializersModule.serializerFor(type: KType): KSerializer<Any?> =
    serializerOrNull(type, failOnMissingTypeArgSerializer = true) ?: kClassOf(type).throwUnsupported()

internal fun <T : Any> KClass<T>.serializerByClass(): KSerializer<T> =
    serializerOrNullOf() ?: throwNotFound()

internal fun KType.serializerForType(): KSerializer<Any?> =
    dependencies.serializerByType(this)

internal fun SerializersModule.serializerOrNull(
    type: KType,
    failOnMissingTypeArgSerializer: Boolean): KSerializer<Any?>? {
    val rootClass = kClassOf(type)
    val isNullable = type.isMarkedNullable
    val typeArguments = type.arguments.map { typeOrThrow(it) }

    // The cache is skipped when a contextual serializer may take precedence
    val cached = if (typeArguments.isEmpty()) {
        // For an abstract class or interface with a contextual registration, the cache is bypassed
        // so the contextual serializer wins.
        if (!rootClass.isAbstractOrInterface() || getContextual(rootClass) == null) cachedSerializer(rootClass, isNullable) else null
    } else {
        // Parameterized results are cached only when the module has no polymorphic support, and a
        // failed cached lookup becomes null.
        if (!hasPolymorphicSupport()) cachedParametrizedSerializer(rootClass, typeArguments, isNullable).getOrNull() else null
    }
    if (cached != null) return cached

    // Lookup order: the class's own serializer, then contextual, then polymorphic for abstract
    // classes or interfaces, otherwise null.
    val serializer = if (typeArguments.isEmpty()) {
        rootClass.serializerOrNullOf()
            ?: getContextual(rootClass)
            ?: if (rootClass.isAbstractOrInterface()) PolymorphicSerializer(rootClass) else null
    } else {
        // In lenient mode, one unresolvable argument makes the whole lookup return null.
        val serializers = allInvariant(typeArguments, failOnMissingTypeArgSerializer) ?: return null
        // The first argument's classifier is supplied lazily as the component type when the root
        // is an array.
        rootClass.constructSerializerForGivenTypeArgs(serializers) { typeArguments[0].classifier }
            ?: getContextual(rootClass, serializers)
            ?: if (rootClass.isAbstractOrInterface()) PolymorphicSerializer(rootClass) else null
    }
    // Nullability is applied after lookup, so for String? the String serializer is found first and
    // then wrapped.
    return serializer?.nullableIf(isNullable)
}

internal fun SerializersModule.serializerOrNullFor(type: KType): KSerializer<Any?>? =
    serializerOrNull(type, false)

/**
 * Tries built-in serializers before the fallback lookup.
 */
internal fun <T : Any> KClass<T>.serializerByKClass(): KSerializer<T>? =
    builtinSerializerOrNull()
        ?: fallbackSerializerOrNull()

internal fun KType.serializerOrNullForType(): KSerializer<Any?>? =
    dependencies.serializerOrNullByType(this)

/**
 * Keeps argument order. Strict mode throws at the first unresolvable type, lenient mode returns
 * null at the first one, and an empty list yields an empty list.
 */
fun SerializersModule.allInvariant(typeArguments: List<KType>, failOnMissingTypeArgSerializer: Boolean): List<KSerializer<Any?>>? {
    return if (failOnMissingTypeArgSerializer) {
        typeArguments.map { type -> serializerFor(type) }
    } else {
        val list = ArrayList<KSerializer<Any?>>(typeArguments.size)
        for (type in typeArguments) {
            val serializer = serializerOrNullFor(type) ?: return null
            list.add(serializer)
        }
        list
    }
}
