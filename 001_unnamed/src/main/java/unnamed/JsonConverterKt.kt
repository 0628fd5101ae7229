/*
 * Turns arbitrary Kotlin values into kotlinx.serialization JSON trees and offers small helpers for
 * building and editing JSON objects. toJsonElement is the hub: maps, arrays, collections, pairs,
 * triples and map entries are walked recursively through the builder helpers below, while leaf
 * values are looked up by class in the serializers map and encoded with JsonFormat.Default. A
 * value whose class has no entry becomes JsonNull rather than raising an error. The two shared
 * formats are built once through buildPolicy, each with a configurer object that sets flags on a
 * JsonBuilder.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.BooleanArraySerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.CharArraySerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.builtins.LongArraySerializer
import kotlinx.serialization.builtins.ShortArraySerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Default instance of [JsonFormat]
 * with [JsonBuilder.isLenient] = true.
 */
val lenientJson: JsonFormat =
   buildPolicy(configurer = LenientConfigurer)


/**
 * Default instance of [JsonFormat]
 * with [JsonBuilder.prettyPrint] = true.
 */
val prettyJson: JsonFormat =
   buildPolicy(configurer = PrettyConfigurer)

/**
 * Returns null when the key is missing, when its value is an object or array, or when the
 * primitive's content is not a boolean; for example {"a": "yes"} gives null for "a".
 */
fun JsonObject.getBooleanOrNull(
    key: String
): Boolean? =
   this[key]
      ?.safeJsonPrimitive()
      ?.booleanOrNull


/**
 * Passed to buildPolicy as the configurer for lenientJson; invoke only sets isLenient on the
 * builder it is given.
 */
private object LenientConfigurer : (JsonBuilder) -> Unit {
   private fun configureLenient(
      l: JsonBuilder
   ) {
      l.isLenient = true
   }

   override fun invoke(
      builder: JsonBuilder
   ) {
      configureLenient(
         l = builder
      )
   }
}


private object PrettyConfigurer : (JsonBuilder) -> Unit {
   private fun configurePretty(
      l: JsonBuilder
   ) {
      l.prettyPrint = true
      // Because of encodeDefaults, prettyJson also writes properties that still hold their default
      // values, in addition to indenting its output.
      l.encodeDefaults = true
   }

   override fun invoke(
      builder: JsonBuilder
   ) {
      configurePretty(
         l = builder
      )
   }
}


/**
 * Map with match between
 * serialized type and [KSerializer].
 * */
internal val serializers: SerializersMap =
   mapOf(
      String::class to String.serializer(),
      Char::class to Char.serializer(),
      CharArray::class to CharArraySerializer(),
      Double::class to Double.serializer(),
      DoubleArray::class to DoubleArraySerializer(),
      Float::class to Float.serializer(),
      FloatArray::class to FloatArraySerializer(),
      Long::class to Long.serializer(),
      LongArray::class to LongArraySerializer(),
      Int::class to Int.serializer(),
      IntArray::class to IntArraySerializer(),
      Short::class to Short.serializer(),
      ShortArray::class to ShortArraySerializer(),
      Byte::class to Byte.serializer(),
      ByteArray::class to ByteArraySerializer(),
      Boolean::class to Boolean.serializer(),
      BooleanArray::class to BooleanArraySerializer(),
      Unit::class to Unit.serializer(),
      UInt::class to UInt.serializer(),
      ULong::class to ULong.serializer(),
      UByte::class to UByte.serializer(),
      UShort::class to UShort.serializer(),
   )


/**
 * These casts return null instead of throwing when the element is a different kind of JSON value.
 */
internal fun JsonElement.safeJsonArray(): JsonArray? =
   this as? JsonArray


internal fun JsonElement.safeJsonObject(): JsonObject? =
   this as? JsonObject


internal fun JsonElement.safeJsonPrimitive(): JsonPrimitive? =
   this as? JsonPrimitive


/**
 * Put all elements from JsonObject.
 *
 * @param obj JsonObject to take values.
 *
 */
fun JsonObjectBuilder.addAllTo(
   obj: JsonObject
) {
   // Copies every entry in order; a key that is already in the builder is overwritten by the value
   // from obj.
   for (
   (k, v) in obj.entries
   ) {
      put(
         key = k,
         element = v
      )
   }
}


/**
 * Add [String] value to [JsonObjectBuilder], replacing with value
 * `undefined` if [value] is null or empty
 *
 * @param key key to be used to put given [value].
 * @param value string to be added or `undefined` if null or empty.
 */
fun JsonObjectBuilder.putStringOrUndefined(
   key: String,
   value: CharSequence?
) = if (
   value.isNullOrEmpty()
) {
   put(
      key = key,
      value = "undefined"
   )
} else {
   // toString turns any CharSequence, such as a StringBuilder, into a String before it is stored.
   put(
      key = key,
      value = value.toString()
   )
}


/**
 * Support nullable [String] to be added to
 * mutable [Map] of [JsonElement].
 *
 */
fun MutableMap<String, JsonElement>.putNullableString(
   key: String,
   value: String?
) {
   // A null value deletes the key instead of storing JsonNull, so the key is absent from any
   // object later built from this map.
   if (
      value == null
   ) {
      remove(
         key = key
      )
   } else {
      set(
         key = key,
         value = JsonPrimitive(
            value = value
         )
      )
   }
}


/**
 * Elements that are already JsonElement are added unchanged. Anything else goes through
 * toJsonElement, so an unsupported element becomes a JsonNull entry and the array keeps its
 * length.
 */
internal fun Collection<Any>.toJsonArray(): JsonArray {
   return buildJsonArray {
      for (
         e: Any in this@toJsonArray
      ) {
         if (
            e is JsonElement
         ) {
            add(
               element = e
            )
         } else {
            add(
               element = e.toJsonElement()
            )
         }
      }
   }
}


/**
 * Same conversion as the Collection overload, applied to an object array.
 */
internal fun Array<Any>.toJsonArray(): JsonArray {
   return buildJsonArray {
      for (
         e: Any in this@toJsonArray
      ) {
         if (
            e is JsonElement
         ) {
            add(
               element = e
            )
         } else {
            add(
               element = e.toJsonElement()
            )
         }
      }
   }
}


/**
 * Branch order decides the shape. A Map, including a JsonObject, is rebuilt key by key. Array<*>
 * matches only object arrays, so IntArray and the other primitive arrays reach the else branch and
 * are encoded through the serializers map. Collection covers lists and sets, including JsonArray.
 * A JsonPrimitive has no entry in that map, which is why the array and map builders add existing
 * JsonElements as they are.
 */
internal fun Any.toJsonElement(): JsonElement {
   return when (
      this
   ) {
      is Map<*, *> -> {
         // Keys are stringified: mapOf(1 to true) becomes {"1":true}, and a null key becomes
         // "null".
         mapToJson(
            map = (this as Map<Any?, Any>).mapKeys { it.key.toString() }
         )
      }
      is Array<*> -> {
         (this as Array<Any>).toJsonArray()
      }
      is Collection<*> -> {
         (this as Collection<Any>).toJsonArray()
      }
      is Pair<*, *> -> {
         pairToJson(
            pair = this as Pair<Any, Any>
         )
      }
      is Triple<*, *, *> -> {
         tripleToJson(
            triple = this as Triple<Any, Any, Any>
         )
      }
      is Map.Entry<*, *> -> {
         entryToJson(
            entry = this as Map.Entry<Any, Any>
         )
      }
      else -> {
         // The lookup uses the exact runtime class, so a data class instance or any other type not
         // listed in the map produces JsonNull.
         val kc: KClass<out Any> =
            this::class
         val serializer: KSerializer<Any>? =
            (
               serializers[kc]
               as? KSerializer<Any>
            )
         when {
            serializer != null -> {
               JsonFormat.Default.encodeToJsonElement(
                  serializer = serializer,
                  value = this
               )
            }
            else -> {
               JsonNull
            }
         }
      }
   }
}


/**
 * An entry becomes a two-field object, for example {"key":1,"value":"a"}.
 */
internal fun entryToJson(
   entry: Map.Entry<Any, Any>
): JsonElement {
   val k: JsonElement =
      entry.key.toJsonElement()
   val v: JsonElement =
      entry.value.toJsonElement()
   return buildJsonObject {
      put(
         key = "key",
         element = k
      )
      put(
         key = "value",
         element = v
      )
   }
}


internal fun mapToJson(
   map: Map<String, Any>
): JsonElement {
   return buildJsonObject {
      for (
         (k, v) in map
      ) {
         when (v) {
            is JsonElement -> {
               put(
                  key = k,
                  element = v
               )
            }
            else -> {
               put(
                  key = k,
                  element = v.toJsonElement()
               )
            }
         }
      }
   }
}


/**
 * A pair becomes an object with named fields: Pair(1, "a") gives {"first":1,"second":"a"}; each
 * part is converted recursively.
 */
internal fun pairToJson(
   pair: Pair<Any, Any>
): JsonElement {
   val f: JsonElement =
      pair.first.toJsonElement()
   val s: JsonElement =
      pair.second.toJsonElement()
   return buildJsonObject {
      put(
         key = "first",
         element = f
      )
      put(
         key = "second",
         element = s
      )
   }
}


/**
 * Works like pairToJson, with a third field named "third".
 */
internal fun tripleToJson(
   triple: Triple<Any, Any, Any>
): JsonElement {
   val f: JsonElement =
      triple.first.toJsonElement()
   val s: JsonElement =
      triple.second.toJsonElement()
   val t: JsonElement =
      triple.third.toJsonElement()
   return buildJsonObject {
      put(
         key = "first",
         element = f
      )
      put(
         key = "second",
         element = s
      )
      put(
         key = "third",
         element = t
      )
   }
}


/**
 * Edits a copy. The object is copied into a mutable map, the closure changes that map, and a new
 * JsonObject is built from it, so the receiver stays unchanged.
 */
internal fun JsonObject.update(
   closure: (MutableMap<String, JsonElement>) -> Unit
): JsonObject {
   return toMutableMap().also(
      block = closure
   ).let(
      block = ::JsonObject
   )
}


/**
 * Type that associates serializable type
 * to a [KSerializer] implementation.
 * */
private typealias SerializersMap = kotlin.collections.Map<kotlin.reflect.KClass<out Any>, KSerializer<out Any>>
