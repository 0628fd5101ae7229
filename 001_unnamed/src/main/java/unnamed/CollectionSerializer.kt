/*
 * Serializes and deserializes collections by delegating each element to the serializer passed to
 * the constructor, while subclasses supply the descriptor and how an element is inserted into the
 * builder. On decode, readAll reads a known number of elements in order and sends each through
 * readElement, which decodes one value and inserts it into the builder at its index. On encode,
 * serialize opens a collection of the value's size, writes that many elements from its iterator,
 * then ends the structure.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

public sealed class CollectionSerializer<Element : Any?, Collection, Builder>(
    eSerializer: KSerializer<Element>
) : AbstractCollectionBase<Element, Collection, Builder>() {

    abstract override val descriptor: SerialDescriptor
    internal val ContactDeserializer: KSerializer<Element> = eSerializer

    internal abstract fun Builder.insertElement(index: Int, value: Element)

    final override fun readAll(decoder: CompositeDecoder, builder: Builder, startIndex: Int, size: Int) {
        // A negative size means the count is not known in advance, and it is rejected with an
        // IllegalArgumentException.
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        for (index in 0 until size) {
            // Indices are offset by startIndex: startIndex 3 with size 2 reads indices 3 and 4.
            readElement(decoder, startIndex + index, builder, checkIndex = false)
        }
    }

    /**
     * The checkIndex flag is not used here; the decoded value always goes into the builder at the
     * given index.
     */
    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    ) {
        builder.insertElement(
            index = index,
            value = decoder.decodeSerializableElement(
                descriptor = descriptor,
                index = index,
                deserializer = ContactDeserializer
            )
        )
    }

    final override fun serialize(encoder: Encoder, value: Collection) {
        val kind = descriptor
        val size = value.collectionSize()
        val composer = encoder.beginCollection(descriptor = kind, collectionSize = size)
        val iterator = value.collectionIterator()
        var index = 0
        // The loop is bounded by the size reported up front, not by the iterator, so the iterator
        // is advanced exactly size times.
        while (index < size) {
            composer.encodeSerializableElement(
                descriptor = descriptor,
                index = index,
                serializer = ContactDeserializer,
                value = iterator.next()
            )
            index += 1
        }
        composer.endStructure(descriptor = kind)
    }
}
