/*
 * Serializes JsonArray values by delegating to the element-list serializer returned by
 * gf1.h(f99.a). Decoding reads a list through it and wraps the list in a JsonArray. Encoding
 * passes the JsonArray to it directly. Before either step, the decoder or encoder is handed to
 * g99.b or g99.c.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray

internal object JsonArraySerializer : KSerializer<JsonArray> {
	override val descriptor: SerialDescriptor = JsonArrayDescriptor

	override fun deserialize(decoder: Decoder): JsonArray {
		g99.b(decoder)
		return JsonArray(gf1.h(f99.a).deserialize(decoder))
	}

	override fun serialize(encoder: Encoder, value: JsonArray) {
		g99.c(encoder)
		gf1.h(f99.a).serialize(encoder, value)
	}

	@OptIn(ExperimentalSerializationApi::class)
	private object JsonArrayDescriptor : SerialDescriptor {
		/**
		 * Read once at initialization. Every override below forwards to it, so kind, counts, names
		 * and annotations match the delegate, while serialName is this type's own.
		 */
		private val elementDescriptor = gf1.h(f99.a).descriptor

		override val serialName: String = "kotlinx.serialization.json.JsonArray"
		override val kind: ahe get() = elementDescriptor.kind
		override val elementsCount: Int
			get() = elementDescriptor.elementsCount
		override val isNullable: Boolean
			get() = elementDescriptor.isNullable
		override val isInline: Boolean
			get() = elementDescriptor.isInline
		override val annotations: List<Annotation>
			get() = elementDescriptor.annotations

		override fun getElementName(index: Int): String = elementDescriptor.getElementName(index)
		override fun getElementIndex(name: String): Int = elementDescriptor.getElementIndex(name)
		override fun getElementAnnotations(index: Int): List<Annotation> =
			elementDescriptor.getElementAnnotations(index)

		override fun getElementDescriptor(index: Int): SerialDescriptor =
			elementDescriptor.getElementDescriptor(index)

		override fun isElementOptional(index: Int): Boolean =
			elementDescriptor.isElementOptional(index)
	}
}
