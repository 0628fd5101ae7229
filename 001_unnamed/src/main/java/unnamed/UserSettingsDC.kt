/*
 * Gson model of the user's settings payload, mapping snake_case JSON keys to properties through
 * @SerializedName. Every field is nullable, so a key that is absent or sent as null reads as null
 * rather than a default. Callers must treat null as "not provided".
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The wire format comes from the annotation strings, not the property names. For example,
 * after_first_call_message maps to afterFirstCallAnsweredMessageText. Renaming a property keeps
 * the JSON unchanged, while editing an annotation string changes the key that is read and written.
 */
data class UserSettingsDC(
    @SerializedName("incoming_call_available")
    val incomingCallAvailable: Boolean?,
    @SerializedName("after_call_available")
    val afterCallAvailable: Boolean?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("last_proposal_number")
    val lastProposalNumber: Int?,
    @SerializedName("account_for_export")
    val accountForExport: String?,
    @SerializedName("assistant_available")
    val assistantAvailable: Boolean?,
    @SerializedName("after_missed_call_message")
    val afterMissedCallMessage: String?,
    @SerializedName("assistant_available_category")
    val assistantAvailableCategory: String?,
    @SerializedName("assistant_disable_caller")
    val assistantDisableCaller: List<String>?,
    @SerializedName("after_missed_call_link_option")
    val afterMissedCallMessageLinkOption: String?,
    @SerializedName("after_first_call_answered_enabled")
    val afterFirstCallAnsweredMessageEnabled: Boolean?,
    @SerializedName("after_first_call_message")
    val afterFirstCallAnsweredMessageText: String?,
    @SerializedName("after_first_call_answered_link_option")
    val afterFirstCallAnsweredMessageLinkOption: String?,
    @SerializedName("after_first_call_missed_enabled")
    val afterFirstCallMissedMessageEnabled: Boolean?,
    @SerializedName("after_first_call_missed_message_text")
    val afterFirstCallMissedMessageText: String?,
    @SerializedName("after_first_call_missed_link_option")
    val afterFirstCallMissedMessageLinkOption: String?
) {
    // Written by hand in constructor order. A newly added field must be appended here, or it will
    // be missing from logs.
    override fun toString(): String {
        return "UserSettingsDC(incomingCallAvailable=$incomingCallAvailable, " +
            "afterCallAvailable=$afterCallAvailable, language=$language, " +
            "lastProposalNumber=$lastProposalNumber, accountForExport=$accountForExport, " +
            "assistantAvailable=$assistantAvailable, afterMissedCallMessage=$afterMissedCallMessage, " +
            "assistantAvailableCategory=$assistantAvailableCategory, " +
            "assistantDisableCaller=$assistantDisableCaller, " +
            "afterMissedCallMessageLinkOption=$afterMissedCallMessageLinkOption, " +
            "afterFirstCallAnsweredMessageEnabled=$afterFirstCallAnsweredMessageEnabled, " +
            "afterFirstCallAnsweredMessageText=$afterFirstCallAnsweredMessageText, " +
            "afterFirstCallAnsweredMessageLinkOption=$afterFirstCallAnsweredMessageLinkOption, " +
            "afterFirstCallMissedMessageEnabled=$afterFirstCallMissedMessageEnabled, " +
            "afterFirstCallMissedMessageText=$afterFirstCallMissedMessageText, " +
            "afterFirstCallMissedMessageLinkOption=$afterFirstCallMissedMessageLinkOption)"
    }
}
