/*
 * Shared Json instance that handles contextual Any values with ObjectSerializer2.
 */
package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

val json = Json {
    serializersModule = SerializersModule {
        contextual(Any::class) {
            ObjectSerializer2
        }
    }
}
