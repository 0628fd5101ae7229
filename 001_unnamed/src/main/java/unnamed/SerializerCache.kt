package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

internal object SerializerCache {

	/**
	 * Whether java.lang.ClassValue can be loaded on this runtime
	 */
	@JvmField
	val classValueAvailable: Boolean = kotlin.runCatching {
		// Evaluated once when the object loads; any failure to load the class counts as
		// unavailable.
		Class.forName("java.lang.ClassValue")
	}.isSuccess

	/**
	 * Cache of serializers by class; uses the ClassValue-based cache when available
	 */
	fun <T : Any> createCachedSerializer(
		factory: (KClass<*>) -> KSerializer<T>
	): KSerializerCache<T> {
		// Both branches build the cache from the same factory; only the storage differs.
		return if (classValueAvailable) {
			SerializerCache4(factory)
		} else {
			SerializerCache2(factory)
		}
	}

	/**
	 * Cache of serializers by class and type arguments; uses the ClassValue-based cache when available
	 */
	fun <T : Any> createCachedGenericSerializer(
		factory: (KClass<Any>, List<KType>) -> KSerializer<T>
	): TypeResolver<T> {
		// The choice follows the same ClassValue check as the class-only cache.
		return if (classValueAvailable) {
			SerializerCache5(factory)
		} else {
			SerializerCache3(factory)
		}
	}
}
