/*
 * Serializes a ShortArray as a collection of shorts. Encoding writes the first size entries with
 * encodeShortElement at their indexes, and decoding appends each decoded short to the builder.
 */
package unnamed

import kotlinx.serialization.KSerializer

object ShortArraySerializer : rpc<Short, ShortArray, woe>(Short.G()), KSerializer<ShortArray> {

    override fun ShortArray.l() = woe(this)

    override fun i(decoder: nu2, index: Int, builder: woe, checkIndex: Boolean) { builder.e(decoder.decodeShortElement(descriptor, index)) }
    override fun v(encoder: qu2, content: ShortArray, size: Int) { for (i in 0 until size) encoder.encodeShortElement(descriptor, i, content[i]) }

    override fun ShortArray.f() = size
    override fun s() = ShortArray(0)
}
