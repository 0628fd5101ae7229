/*
 * A shared empty array of kotlinx serialization serializers, exposed to Java as a plain static
 * field.
 */
package unnamed

import kotlinx.serialization.KSerializer

@JvmField
internal val emptySerializers: Array<KSerializer<*>> = emptyArray()
