/*
 * Provides factory functions that return kotlinx.serialization KSerializer instances for
 * primitives, String, Duration, Uuid, unsigned types, primitive and object arrays, lists, maps,
 * map entries, pairs and triples. Single-valued types get extension functions on their companion,
 * called as Int.intSerializer(), while containers and tuples are top-level functions that take the
 * element serializers. A fixed-type factory returns the same referenced instance on every call,
 * whereas a container factory builds a new composite serializer around the serializers it is
 * given.
 */
package unnamed

import kotlin.Pair
import kotlin.Triple
import kotlin.UByte
import kotlin.UByteArray
import kotlin.UInt
import kotlin.UIntArray
import kotlin.ULong
import kotlin.ULongArray
import kotlin.UShort
import kotlin.UShortArray
import kotlin.Unit
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import kotlinx.serialization.KSerializer

public fun Byte.Companion.byteSerializer(): KSerializer<Byte> = ByteSerializer

public fun Char.Companion.charSerializer(): KSerializer<Char> = CharSerializer

public fun Double.Companion.doubleSerializer(): KSerializer<Double> = DoubleSerializer

public fun Float.Companion.floatSerializer(): KSerializer<Float> = FloatSerializer

public fun Int.Companion.intSerializer(): KSerializer<Int> = IntSerializer

public fun Long.Companion.longSerializer(): KSerializer<Long> = LongSerializer

public fun Short.Companion.shortSerializer(): KSerializer<Short> = ShortSerializer

public fun String.Companion.stringSerializer(): KSerializer<String> = StringSerializer

public fun Duration.Companion.durationSerializer(): KSerializer<Duration> = DurationSerializer

/**
 * Uuid belongs to an experimental standard library API, so the opt-in is required to reference it.
 */
@OptIn(ExperimentalUuidApi::class)
public fun Uuid.Companion.uuidSerializer(): KSerializer<Uuid> = UuidSerializer

/**
 * The KClass is taken because creating an Array needs its element class at runtime. E is bounded
 * by T? so elements may be nullable while kClass names the non-null type.
 */
public fun <T : Any, E : T?> arraySerializer(kClass: KClass<T>, elementSerializer: KSerializer<E>): KSerializer<Array<E>> = ArrayKSerializer(kClass, elementSerializer)

public fun booleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

public fun byteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

public fun charArraySerializer(): KSerializer<CharArray> = CharArraySerializer

public fun doubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

public fun floatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

public fun intArraySerializer(): KSerializer<IntArray> = IntArraySerializer

/**
 * The return type exposes only List<T>, so callers never depend on the concrete serializer behind
 * it.
 */
public fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = ArrayListSerializer(elementSerializer)

public fun longArraySerializer(): KSerializer<LongArray> = LongArraySerializer

public fun <K, V> mapEntrySerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map.Entry<K, V>> = MapEntrySerializer(keySerializer, valueSerializer)

public fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> = LinkedHashMapSerializer(keySerializer, valueSerializer)

/**
 * Because its type parameter is Nothing, no value can ever be handed to this serializer for
 * encoding.
 */
public fun emptySerializer(): KSerializer<Nothing> = VoidSerializer

public fun <K, V> pairSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Pair<K, V>> = PairSerializer(keySerializer, valueSerializer)

public fun shortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

public fun <A, B, C> tripleSerializer(aSerializer: KSerializer<A>, bSerializer: KSerializer<B>, cSerializer: KSerializer<C>): KSerializer<Triple<A, B, C>> = TripleKSerializer(aSerializer, bSerializer, cSerializer)

/**
 * Unsigned array types are marked experimental in the standard library, so each of these factories
 * needs this opt-in.
 */
@OptIn(ExperimentalUnsignedTypes::class)
public fun ubyteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer

@OptIn(ExperimentalUnsignedTypes::class)
public fun uintArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer

@OptIn(ExperimentalUnsignedTypes::class)
public fun ulongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

@OptIn(ExperimentalUnsignedTypes::class)
public fun ushortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer

/**
 * Wraps a serializer so that it also accepts and produces null.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> {
    // A serializer whose descriptor already reports nullable is returned as-is with only its
    // static type changed, so no extra wrapper is added. Otherwise it is wrapped in
    // NullableSerializer.
    return if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)
}

@OptIn(ExperimentalUnsignedTypes::class)
public fun UByte.Companion.ubyteSerializer(): KSerializer<UByte> = UByteSerializer

@OptIn(ExperimentalUnsignedTypes::class)
public fun UInt.Companion.uintSerializer(): KSerializer<UInt> = UIntSerializer

@OptIn(ExperimentalUnsignedTypes::class)
public fun ULong.Companion.ulongSerializer(): KSerializer<ULong> = ULongSerializer

@OptIn(ExperimentalUnsignedTypes::class)
public fun UShort.Companion.ushortSerializer(): KSerializer<UShort> = UShortSerializer


/**
 * Extends the Unit object itself rather than a companion, since Unit has none, so it is called as
 * Unit.unitSerializer().
 */
public fun Unit.unitSerializer(): KSerializer<Unit> = UnitSerializer

public fun Boolean.Companion.booleanSerializer(): KSerializer<Boolean> = BooleanSerializer
