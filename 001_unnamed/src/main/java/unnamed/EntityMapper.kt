/*
 * Copies a CallInfo into a CallInfoBody, sending the call type as its enum name and the call date
 * as an Int count of seconds.
 */
package unnamed

class EntityMapper {
    fun convert(source: CallInfo): CallInfoBody {
        with(source) {
            return CallInfoBody(
                uuid,
                phoneNumber,
                normalizedPhone,
                duration,
                callType.name,
                callDate.toSeconds().toInt(),
                callNotShow,
                simSubscriptionId,
                simPhone
            )
        }
    }
}
