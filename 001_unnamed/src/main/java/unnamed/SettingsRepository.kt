package unnamed

/**
 * One-shot UI flags and the recorded answers to permission requests, as the screens read and set
 * them.
 */
interface SettingsRepository {
    fun hasCallerIdPermission(): Boolean
    fun isBasePermissionAsked(): Boolean
    fun hasSpecialPermission(): Boolean
    fun isBoardBusinessCardPromoShown(): Boolean
    fun isBoardBusinessCardSecondPromoShown(): Boolean
    fun isLeaderTutorialShown(): Boolean
    fun isLeaderContactListShown(): Boolean
    fun hasOverlayPermission(): Boolean
    fun hasAutoStartPermission(): Boolean
    fun isBoardBusinessCardCreateShown(): Boolean
    fun isDoNotShowPersonalContactConfirmation(): Boolean
    fun isShowNewBusinessCardMark(): Boolean
    fun setAutoStartPermission(value: Boolean)
    fun setSpecialPermission(value: Boolean)
    fun setShowNewBusinessCardMark(value: Boolean)
    fun setDoNotShowPersonalContactConfirmation(value: Boolean)
    fun setBoardBusinessCardCreateShown(value: Boolean)
    fun setBoardBusinessCardSecondPromoShown(value: Boolean)
    fun setLeaderContactListShown(value: Boolean)
    fun setOverlayPermission(value: Boolean)
    fun setBoardBusinessCardPromoShown(value: Boolean)
    fun setBasePermissionAsked(value: Boolean)
    fun setCallerIdPermission(value: Boolean)
    fun setLeaderTutorialShown(value: Boolean)
}
