package unnamed

import kotlinx.serialization.modules.SerializersModule

val json = buildPolicy {
    serializersModule = SerializersModule {
        // Values marked contextual with static type Any are encoded with ObjectSerializer2.
        contextual(Any::class) {
            ObjectSerializer2
        }
    }
}
