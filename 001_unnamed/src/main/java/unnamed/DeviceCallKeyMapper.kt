package unnamed

/** A device call-log entry's identity as the stored calls have it (what getCallStats returns). */
object DeviceCallKeyMapper {
    fun toKey(call: DeviceCallInfo, phoneNumberHelper: PhoneNumberHelper): CallInfoId = CallInfoId(
        phoneNumberHelper.toDigits(call.phone.orEmpty()),
        call.duration ?: 0,
        call.type,
        TimestampUtils.toSeconds(call.date ?: 0)
    )
}
