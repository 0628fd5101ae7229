/*
 * Converts a CallInfoDC into a CallInfo, or returns null when phone number, duration, call date or
 * call type is missing, or the call type is unknown. Each null case logs a message through
 * ErrorLogger. The number is kept as given, and the helper also supplies a formatted and a
 * digits-only form.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger

class CallRecordMapper(
    private val phoneNumberHelper: PhoneNumberHelper
) {

    fun mapCallRecord(callDc: CallInfoDC): CallInfo? {
        val number = callDc.phoneNumber
        return if (number != null) {
            val formattedNumber = phoneNumberHelper.formatNumber(number)
            val normalizedNumber = phoneNumberHelper.toDigits(number)
            val uuid = callDc.uuid
            val duration = callDc.duration
            if (duration != null) {
                val timestamp = callDc.callDate
                if (timestamp != null) {
                    // callDate is scaled by 1000, so a value in seconds becomes milliseconds, for
                    // example 1,500 becomes 1,500,000.
                    val dateTime = timestamp * 1000L
                    val callTypeString = callDc.callType
                    if (callTypeString != null) {
                        // valueOf throws IllegalArgumentException for a name that matches no
                        // CallType; such a record is logged and gives null.
                        val callType = try {
                            CallType.valueOf(callTypeString)
                        } catch (e: IllegalArgumentException) {
                            ErrorLogger.log("Unknown call type")
                            return null
                        }
                        // Missing thumbnail and job title become empty strings. Missing
                        // attrNotShow and deleted flags become false. SIM subscription, SIM phone
                        // and sync status pass through even when null.
                        val thumbnailUri = callDc.thumbnail ?: ""
                        val jobTitle = callDc.jobTitle ?: ""
                        val attrNotShow = callDc.attrNotShow ?: false
                        val simId = callDc.simSubscriptionId
                        val simName = callDc.simPhone
                        val deleted = callDc.deleted ?: false
                        val syncStatus = callDc.syncStatus
                        CallInfo(
                            "",
                            number,
                            formattedNumber,
                            normalizedNumber,
                            uuid,
                            duration,
                            dateTime,
                            callType,
                            thumbnailUri,
                            jobTitle,
                            attrNotShow,
                            simId, simName, deleted, syncStatus
                        )
                    } else {
                        ErrorLogger.log("CallDate is null")
                        null
                    }
                } else {
                    ErrorLogger.log("CallDate is null")
                    null
                }
            } else {
                ErrorLogger.log("Duration null")
                null
            }
        } else {
            ErrorLogger.log("No phone")
            null
        }
    }



}
