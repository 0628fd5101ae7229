/*
 * Holds seventeen read-only call and message settings and gives them value semantics. equals,
 * hashCode and toString each walk the same fields in constructor order. Two instances are equal
 * only when every field matches, so one differing setting is enough to make two snapshots unequal.
 * The nullable strings and the nullable Int allow a setting to be absent, and the List field
 * compares by its elements.
 */
package unnamed

class LocalSettings(
    val incomingCallAvailable: Boolean,
    val afterCallAvailable: Boolean,
    val language: String,
    val pendingChange: Boolean,
    val lastProposalNumber: Int?,
    val accountForExport: String?,
    val afterMissedCallMessage: String?,
    val afterMissedCallMessageEnabled: Boolean,
    val afterMissedCallMessageLinkOption: String?,
    val assistantAvailableCategory: String,
    val assistantDisableCaller: List<String>,

    val afterFirstCallAnsweredMessageEnabled: Boolean,
    val afterFirstCallAnsweredMessageText: String?,
    val afterFirstCallAnsweredMessageLinkOption: String?,
    val afterFirstCallMissedMessageEnabled: Boolean,
    val afterFirstCallMissedMessageText: String?,
    val afterFirstCallMissedMessageLinkOption: String?
) {

    /**
     * Checks identity first, then rejects other types, then compares field by field and returns
     * false at the first difference. Strings compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalSettings) return false

        if (incomingCallAvailable != other.incomingCallAvailable) return false
        if (afterCallAvailable != other.afterCallAvailable) return false
        if (language != other.language) return false
        if (pendingChange != other.pendingChange) return false
        // A nullable comparison: two nulls are equal, and null never equals a number.
        if (lastProposalNumber != other.lastProposalNumber) return false
        if (accountForExport != other.accountForExport) return false
        if (afterMissedCallMessage != other.afterMissedCallMessage) return false
        if (afterMissedCallMessageEnabled != other.afterMissedCallMessageEnabled) return false
        if (afterMissedCallMessageLinkOption != other.afterMissedCallMessageLinkOption) return false
        if (assistantAvailableCategory != other.assistantAvailableCategory) return false
        // List equality checks size and elements in order, so ["a","b"] and ["b","a"] are unequal.
        if (assistantDisableCaller != other.assistantDisableCaller) return false
        if (afterFirstCallAnsweredMessageEnabled != other.afterFirstCallAnsweredMessageEnabled) return false
        if (afterFirstCallAnsweredMessageText != other.afterFirstCallAnsweredMessageText) return false
        if (afterFirstCallAnsweredMessageLinkOption != other.afterFirstCallAnsweredMessageLinkOption) return false
        if (afterFirstCallMissedMessageEnabled != other.afterFirstCallMissedMessageEnabled) return false
        if (afterFirstCallMissedMessageText != other.afterFirstCallMissedMessageText) return false
        if (afterFirstCallMissedMessageLinkOption != other.afterFirstCallMissedMessageLinkOption) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals using the 31 multiplier, so equal instances
     * always hash alike, and Int overflow simply wraps. For example, with incomingCallAvailable
     * true (1231) and afterCallAvailable false (1237), the result after two steps is 31*1231+1237
     * = 39398.
     */
    override fun hashCode(): Int {
        var result = incomingCallAvailable.hashCode()
        result = 31 * result + afterCallAvailable.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + pendingChange.hashCode()
        // On a nullable value, Kotlin's hashCode() gives 0 for null, so an unset field adds 0 at
        // its step.
        result = 31 * result + lastProposalNumber.hashCode()
        result = 31 * result + accountForExport.hashCode()
        result = 31 * result + afterMissedCallMessage.hashCode()
        result = 31 * result + afterMissedCallMessageEnabled.hashCode()
        result = 31 * result + afterMissedCallMessageLinkOption.hashCode()
        result = 31 * result + assistantAvailableCategory.hashCode()
        result = 31 * result + assistantDisableCaller.hashCode()
        result = 31 * result + afterFirstCallAnsweredMessageEnabled.hashCode()
        result = 31 * result + afterFirstCallAnsweredMessageText.hashCode()
        result = 31 * result + afterFirstCallAnsweredMessageLinkOption.hashCode()
        result = 31 * result + afterFirstCallMissedMessageEnabled.hashCode()
        result = 31 * result + afterFirstCallMissedMessageText.hashCode()
        result = 31 * result + afterFirstCallMissedMessageLinkOption.hashCode()
        return result
    }

    /**
     * Prints every field as name=value in constructor order, and null values appear as the text
     * null.
     */
    override fun toString(): String {
        return "UserSettingsDTO(incomingCallAvailable=$incomingCallAvailable, " +
                "afterCallAvailable=$afterCallAvailable, " +
                "language=$language, " +
                "pendingChange=$pendingChange, " +
                "lastProposalNumber=$lastProposalNumber, " +
                "accountForExport=$accountForExport, " +
                "afterMissedCallMessage=$afterMissedCallMessage, " +
                "afterMissedCallMessageEnabled=$afterMissedCallMessageEnabled, " +
                "afterMissedCallMessageLinkOption=$afterMissedCallMessageLinkOption, " +
                "assistantAvailableCategory=$assistantAvailableCategory, " +
                "assistantDisableCaller=$assistantDisableCaller, " +
                "afterFirstCallAnsweredMessageEnabled=$afterFirstCallAnsweredMessageEnabled, " +
                "afterFirstCallAnsweredMessageText=$afterFirstCallAnsweredMessageText, " +
                "afterFirstCallAnsweredMessageLinkOption=$afterFirstCallAnsweredMessageLinkOption, " +
                "afterFirstCallMissedMessageEnabled=$afterFirstCallMissedMessageEnabled, " +
                "afterFirstCallMissedMessageText=$afterFirstCallMissedMessageText, " +
                "afterFirstCallMissedMessageLinkOption=$afterFirstCallMissedMessageLinkOption" +
                ")"
    }
}
