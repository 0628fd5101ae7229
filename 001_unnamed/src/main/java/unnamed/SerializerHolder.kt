/*
 * Holds one KSerializer for type T in a single field.
 */
package unnamed

import kotlinx.serialization.KSerializer

public class SerializerHolder<T>(
	public val serializer: KSerializer<T>
)
