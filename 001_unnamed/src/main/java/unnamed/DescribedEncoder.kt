/*
 * kotlinx.serialization Encoder that also implements qu2 and exposes a JsonFormat descriptor.
 */
package unnamed

import kotlinx.serialization.encoding.Encoder

interface DescribedEncoder : Encoder, qu2 {
    val descriptor: JsonFormat
}
