package unnamed

/**
 * The account settings as the server sends and takes them (account/settings). Every field may be
 * missing; SettingsMapper.mergeSettings then keeps the local value. Some names differ from the
 * local ones: assistantAvailable is the local afterMissedCallMessageEnabled.
 */
data class UserSettingsDc(
    val incomingCallAvailable: Boolean? = null,
    val afterCallAvailable: Boolean? = null,
    val language: String? = null,
    val lastProposalNumber: Int? = null,
    val accountForExport: String? = null,
    val assistantAvailable: Boolean? = null,
    val afterMissedCallMessage: String? = null,
    val assistantAvailableCategory: String? = null,
    val assistantDisableCaller: List<String>? = null,
    val afterMissedCallLinkOption: String? = null,
    val afterFirstCallAnsweredEnabled: Boolean? = null,
    val afterFirstCallAnsweredText: String? = null,
    val afterFirstCallAnsweredLinkOption: String? = null,
    val afterFirstCallMissedEnabled: Boolean? = null,
    val afterFirstCallMissedText: String? = null,
    val afterFirstCallMissedLinkOption: String? = null
)
