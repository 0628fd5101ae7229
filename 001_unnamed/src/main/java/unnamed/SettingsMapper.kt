/*
 * Translates user settings between the local DTO and the server model. toServerSettings copies
 * each local field to its server counterpart, renaming several: afterMissedCallMessageEnabled
 * becomes assistantAvailable, and the first-call fields drop the Message word. mergeSettings goes
 * the other way, taking each server value unless it is null and otherwise falling back to the
 * local value. pendingChange is taken only from the local copy, since toServerSettings never
 * passes it to the server model.
 */
package unnamed

class SettingsMapper {

  /**
   * pendingChange is not passed, so it never reaches the server object from here; the missed-call
   * enabled flag travels under the name assistantAvailable rather than as a separate field.
   */
  fun toServerSettings(settings: UserSettingsDto) = UserSettingsDc(
    incomingCallAvailable = settings.incomingCallAvailable,
    afterCallAvailable = settings.afterCallAvailable,
    language = settings.language,
    lastProposalNumber = settings.lastProposalNumber,
    accountForExport = settings.accountForExport,
    assistantAvailable  = settings.afterMissedCallMessageEnabled,
    afterMissedCallMessage  = settings.afterMissedCallMessage,
    assistantAvailableCategory = settings.assistantAvailableCategory,
    assistantDisableCaller = settings.assistantDisableCaller,
    afterMissedCallLinkOption = settings.afterMissedCallMessageLinkOption,
    afterFirstCallAnsweredEnabled = settings.afterFirstCallAnsweredMessageEnabled,
    afterFirstCallAnsweredText = settings.afterFirstCallAnsweredMessageText,
    afterFirstCallAnsweredLinkOption = settings.afterFirstCallAnsweredMessageLinkOption,
    afterFirstCallMissedEnabled = settings.afterFirstCallMissedMessageEnabled,
    afterFirstCallMissedText = settings.afterFirstCallMissedMessageText,
    afterFirstCallMissedLinkOption = settings.afterFirstCallMissedMessageLinkOption
  )

  /**
   * Only null falls back to the local value. Example: if the server's language is null and the
   * local default is "en", the result keeps "en"; if the server sends false for
   * afterCallAvailable, false wins over a local true.
   */
  fun mergeSettings(serverSettings: UserSettingsDc, localDefaultSettings: UserSettingsDto) =
    UserSettingsDto(
      incomingCallAvailable = serverSettings.incomingCallAvailable ?: localDefaultSettings.incomingCallAvailable,
      afterCallAvailable = serverSettings.afterCallAvailable ?: localDefaultSettings.afterCallAvailable,
      language = serverSettings.language ?: localDefaultSettings.language,
      pendingChange = localDefaultSettings.pendingChange,
      lastProposalNumber = serverSettings.lastProposalNumber ?: localDefaultSettings.lastProposalNumber,
      accountForExport = serverSettings.accountForExport ?: localDefaultSettings.accountForExport,
      afterMissedCallMessage = serverSettings.afterMissedCallMessage ?: localDefaultSettings.afterMissedCallMessage,
      afterMissedCallMessageEnabled = serverSettings.assistantAvailable ?: localDefaultSettings.afterMissedCallMessageEnabled,
      afterMissedCallMessageLinkOption = serverSettings.afterMissedCallLinkOption ?: localDefaultSettings.afterMissedCallMessageLinkOption,
      assistantAvailableCategory = serverSettings.assistantAvailableCategory ?: localDefaultSettings.assistantAvailableCategory,
      assistantDisableCaller = serverSettings.assistantDisableCaller ?: localDefaultSettings.assistantDisableCaller,

      afterFirstCallAnsweredMessageEnabled = serverSettings.afterFirstCallAnsweredEnabled ?: localDefaultSettings.afterFirstCallAnsweredMessageEnabled,
      afterFirstCallAnsweredMessageText = serverSettings.afterFirstCallAnsweredText ?: localDefaultSettings.afterFirstCallAnsweredMessageText,
      afterFirstCallAnsweredMessageLinkOption = serverSettings.afterFirstCallAnsweredLinkOption ?: localDefaultSettings.afterFirstCallAnsweredMessageLinkOption,

      afterFirstCallMissedMessageEnabled = serverSettings.afterFirstCallMissedEnabled ?: localDefaultSettings.afterFirstCallMissedMessageEnabled,
      afterFirstCallMissedMessageText = serverSettings.afterFirstCallMissedText ?: localDefaultSettings.afterFirstCallMissedMessageText,
      afterFirstCallMissedMessageLinkOption = serverSettings.afterFirstCallMissedLinkOption ?: localDefaultSettings.afterFirstCallMissedMessageLinkOption,
    )
}
