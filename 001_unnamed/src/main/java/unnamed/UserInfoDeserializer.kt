/*
 * Parses UserInfo from a JSON string. On a JsonParseException it logs the input at error level to
 * the maintainer and telemetry targets and returns null.
 */
package unnamed

import com.google.gson.JsonParseException
import java.util.Locale

internal class UserInfoDeserializer internal constructor(
    private val internalLogger: InternalLogger
) : Deserializer<String, UserInfo?> {

    override fun deserialize(model: String): UserInfo? =
        try {
            // Only JsonParseException is caught; other exceptions reach the caller.
            UserInfo.fromJson(model)
        } catch (ex: JsonParseException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                "Error while trying to deserialize the serialized UserInfo: %s".format(Locale.US, model),
                ex
            )
            null
        }
}
