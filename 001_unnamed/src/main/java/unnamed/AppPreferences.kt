/*
 * Stores the app's boolean flags (permission states, shown-once tutorial and promo markers,
 * first-open markers) in one private SharedPreferences file named app_preference. Each flag is a
 * PreferenceProperty built from the same preferences instance, a key constant from the companion
 * object and a BooleanPreferenceAdapter. The SettingsRepository overrides and the extra public
 * methods each read or write exactly one property. Because every property shares one preferences
 * instance, and that instance is public, a write through any path lands in the same file under the
 * same key.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(
    private val context: Context
) : SettingsRepository {
    /**
     * The PreferenceProperty initializers below read this property while the object is being
     * constructed, so in practice the file is opened when AppPreferences is created. It must stay
     * declared above them: Kotlin runs initializers in order, and an initializer that ran before
     * this delegate was set would read an uninitialized delegate.
     */
    val preferences: SharedPreferences by lazy {
        openSharedPreferences()
    }

    /**
     * The permission flags only hold whatever boolean was last written under their keys. This
     * class never queries the system for the real permission state.
     */
    private val callerIdPermission =
        PreferenceProperty(
            preferences,
            KEY_CALLER_ID_PERMISSION,
            BooleanPreferenceAdapter(),
            false,
        )

    private val basePermissionAsked =
        PreferenceProperty(
            preferences,
            KEY_BASE_PERMISSION_ASKED,
            BooleanPreferenceAdapter(),
            false,
        )

    private val overlayPermission =
        PreferenceProperty(
            preferences,
            KEY_OVERLAY_PERMISSION,
            BooleanPreferenceAdapter(),
            false,
        )

    private val autoStartPermission =
        PreferenceProperty(
            preferences,
            KEY_AUTO_START_PERMISSION,
            BooleanPreferenceAdapter(),
            false,
        )

    private val specialPermission =
        PreferenceProperty(
            preferences,
            KEY_SPECIAL_PERMISSION,
            BooleanPreferenceAdapter(),
            false,
        )

    /**
     * The tutorial and promo markers below are created with false, like the permission flags.
     */
    private val autoMessagesTutorialShown =
        PreferenceProperty(
            preferences,
            KEY_AUTO_MESSAGES_TUTORIAL_SHOWN,
            BooleanPreferenceAdapter(),
            false,
        )

    private val boardBusinessCardPromoShown =
        PreferenceProperty(
            preferences,
            KEY_BOARD_BUSINESS_CARD_PROMO_SHOWN,
            BooleanPreferenceAdapter(),
            false,
        )

    private val boardBusinessCardSecondPromoShown =
        PreferenceProperty(
            preferences,
            KEY_BOARD_BUSINESS_CARD_SECOND_PROMO_SHOWN,
            BooleanPreferenceAdapter(),
            false,
        )

    private val leaderTutorialShown =
        PreferenceProperty(
            preferences,
            KEY_LEADER_TUTORIAL_SHOWN,
            BooleanPreferenceAdapter(),
            false,
        )

    private val leaderContactListShown =
        PreferenceProperty(
            preferences,
            KEY_LEADER_CONTACT_LIST_SHOWN,
            BooleanPreferenceAdapter(),
            false,
        )

    private val needToShowRateUsAndGetPro2MonthDialog =
        PreferenceProperty(
            preferences,
            KEY_NEED_TO_SHOW_RATE_US_AND_GET_PRO_FOR_2_MONTH_DIALOG,
            BooleanPreferenceAdapter(),
            false,
        )

    private val isOldLeaderUser =
        PreferenceProperty(
            preferences,
            KEY_IS_OLD_LEADER_USER,
            BooleanPreferenceAdapter(),
            false,
        )

    private val boardBusinessCardCreateShown =
        PreferenceProperty(
            preferences,
            KEY_BOARD_BUSINESS_CARD_CREATE_SHOWN,
            BooleanPreferenceAdapter(),
            false,
        )

    /**
     * From here on the properties are created with true where the earlier ones use false. A fresh
     * file therefore reads these first-open markers as true until something writes false.
     */
    private val firstTimeOpen =
        PreferenceProperty(
            preferences,
            KEY_FIRST_TIME_OPEN,
            BooleanPreferenceAdapter(),
            true,
        )

    private val firstTimeLeaderOpen =
        PreferenceProperty(
            preferences,
            KEY_FIRST_TIME_LEADER_OPEN,
            BooleanPreferenceAdapter(),
            true,
        )

    private val firstTimeCollabLeaderOpen =
        PreferenceProperty(
            preferences,
            KEY_FIRST_TIME_COLLAB_LEADER_OPEN,
            BooleanPreferenceAdapter(),
            true,
        )

    private val firstTime32LeaderOpen =
        PreferenceProperty(
            preferences,
            KEY_FIRST_TIME_32_LEADER_OPEN,
            BooleanPreferenceAdapter(),
            true,
        )

    private val firstTime35LeaderOpen =
        PreferenceProperty(
            preferences,
            KEY_FIRST_TIME_35_LEADER_OPEN,
            BooleanPreferenceAdapter(),
            true,
        )

    private val firstTime36LeaderOpen =
        PreferenceProperty(
            preferences,
            KEY_FIRST_TIME_36_LEADER_OPEN,
            BooleanPreferenceAdapter(),
            true,
        )

    private val firstTimeFilesOpen =
        PreferenceProperty(
            preferences,
            KEY_FIRST_TIME_FILES_OPEN,
            BooleanPreferenceAdapter(),
            true,
        )

    private val migrate46 =
        PreferenceProperty(
            preferences,
            KEY_MIGRATE_4_6,
            BooleanPreferenceAdapter(),
            true,
        )

    /**
     * This display mark is created with true, unlike the other tutorial and promo markers, which
     * use false.
     */
    private val showNewBusinessCardMark =
        PreferenceProperty(
            preferences,
            KEY_SHOW_NEW_BUSINESS_CARD_MARK,
            BooleanPreferenceAdapter(),
            true,
        )

    /**
     * The flag is negated and created with false. Reading true therefore means the personal
     * contact confirmation is suppressed, so don't invert it a second time at the call site.
     */
    private val doNotShowPersonalContactConfirmation =
        PreferenceProperty(
            preferences,
            KEY_DO_NOT_SHOW_PERSONAL_CONTACT_CONFIRMATION,
            BooleanPreferenceAdapter(),
            false,
        )


    /**
     * Each SettingsRepository read delegates straight to PreferenceProperty.get, and this class
     * keeps no cached copy, so every call reflects the latest value in the file.
     */
    override fun hasCallerIdPermission(): Boolean = callerIdPermission.get()

    override fun isBasePermissionAsked(): Boolean = basePermissionAsked.get()


    override fun hasSpecialPermission(): Boolean = specialPermission.get()


    override fun isBoardBusinessCardPromoShown(): Boolean = boardBusinessCardPromoShown.get()


    override fun isBoardBusinessCardSecondPromoShown(): Boolean = boardBusinessCardSecondPromoShown.get()


    override fun isLeaderTutorialShown(): Boolean = leaderTutorialShown.get()


    override fun isLeaderContactListShown(): Boolean = leaderContactListShown.get()


    override fun hasOverlayPermission(): Boolean = overlayPermission.get()


    override fun hasAutoStartPermission(): Boolean = autoStartPermission.get()


    override fun isBoardBusinessCardCreateShown(): Boolean = boardBusinessCardCreateShown.get()


    override fun isDoNotShowPersonalContactConfirmation(): Boolean = doNotShowPersonalContactConfirmation.get()


    override fun isShowNewBusinessCardMark(): Boolean = showNewBusinessCardMark.get()


    /**
     * Each SettingsRepository write goes through PreferenceProperty.set under that flag's key. How
     * and when the change is committed to disk is decided inside PreferenceProperty.
     */
    override fun setAutoStartPermission(value: Boolean) {
        autoStartPermission.set(value)
    }


    override fun setSpecialPermission(value: Boolean) {
        specialPermission.set(value)
    }


    override fun setShowNewBusinessCardMark(value: Boolean) {
        showNewBusinessCardMark.set(value)
    }


    override fun setDoNotShowPersonalContactConfirmation(value: Boolean) {
        doNotShowPersonalContactConfirmation.set(value)
    }


    override fun setBoardBusinessCardCreateShown(value: Boolean) {
        boardBusinessCardCreateShown.set(value)
    }


    override fun setBoardBusinessCardSecondPromoShown(value: Boolean) {
        boardBusinessCardSecondPromoShown.set(value)
    }


    override fun setLeaderContactListShown(value: Boolean) {
        leaderContactListShown.set(value)
    }


    override fun setOverlayPermission(value: Boolean) {
        overlayPermission.set(value)
    }


    override fun setBoardBusinessCardPromoShown(value: Boolean) {
        boardBusinessCardPromoShown.set(value)
    }


    override fun setBasePermissionAsked(value: Boolean) {
        basePermissionAsked.set(value)
    }


    override fun setCallerIdPermission(value: Boolean) {
        callerIdPermission.set(value)
    }


    override fun setLeaderTutorialShown(value: Boolean) {
        leaderTutorialShown.set(value)
    }


    /**
     * The methods below are not overrides, so they can be reached only through an AppPreferences
     * reference, not through SettingsRepository.
     */
    fun isFirstTimeOpen(): Boolean = firstTimeOpen.get()

    fun setFirstTimeOpen(value: Boolean) {
        firstTimeOpen.set(value)
    }


    fun isFirstTimeLeaderOpen() =
        firstTimeLeaderOpen.get()

    fun setFirstTimeLeaderOpen(value: Boolean) {
        firstTimeLeaderOpen.set(value)
    }


    /**
     * Only a getter is exposed here for this flag. From this class it keeps its starting value of
     * true unless something writes its key directly through preferences.
     */
    fun isFirstTimeCollabLeaderOpen() =
        firstTimeCollabLeaderOpen.get()


    fun isFirstTime36LeaderOpen() =
        firstTime36LeaderOpen.get()


    fun setFirstTime36LeaderOpen(value: Boolean) {
        firstTime36LeaderOpen.set(value)
    }


    /**
     * No matching getter exists in this class; the value can be read back only through preferences
     * under KEY_MIGRATE_4_6.
     */
    fun setMigrate46(value: Boolean) {
        migrate46.set(value)
    }


    fun isFirstTimeFilesOpen(): Boolean = firstTimeFilesOpen.get()

    fun setFirstTimeFilesOpen(value: Boolean) {
        firstTimeFilesOpen.set(value)
    }


    /**
     * MODE_PRIVATE limits the file to this app. The name is the on-disk file, so changing it would
     * make every flag start again from its initial value.
     */
    private fun openSharedPreferences(): SharedPreferences =
        context.getSharedPreferences("app_preference", Context.MODE_PRIVATE)

    /**
     * Each constant's string is the key actually stored in the file. Changing a string loses the
     * stored flag on existing installs, and it falls back to its initial value. Renaming only the
     * constant is harmless.
     */
    private companion object {
        const val KEY_CALLER_ID_PERMISSION = "KEY_CALLER_ID_PERMISSION"
        const val KEY_BASE_PERMISSION_ASKED = "KEY_BASE_PERMISSION_ASKED"
        const val KEY_OVERLAY_PERMISSION = "KEY_OVERLAY_PERMISSION"
        const val KEY_AUTO_START_PERMISSION = "KEY_AUTO_START_PERMISSION"
        const val KEY_SPECIAL_PERMISSION = "KEY_SPECIAL_PERMISSION"
        const val KEY_AUTO_MESSAGES_TUTORIAL_SHOWN = "KEY_AUTO_MESSAGES_TUTORIAL_SHOWN"
        const val KEY_BOARD_BUSINESS_CARD_PROMO_SHOWN = "KEY_BOARD_BUSINESS_CARD_PROMO_SHOWN"

        const val KEY_BOARD_BUSINESS_CARD_SECOND_PROMO_SHOWN =
            "KEY_BOARD_BUSINESS_CARD_SECOND_PROMO_SHOWN"

        const val KEY_LEADER_TUTORIAL_SHOWN = "KEY_LEADER_TUTORIAL_SHOWN"

        const val KEY_LEADER_CONTACT_LIST_SHOWN = "KEY_LEADER_CONTACT_LIST_SHOWN"

        const val KEY_NEED_TO_SHOW_RATE_US_AND_GET_PRO_FOR_2_MONTH_DIALOG =
            "KEY_NEED_TO_SHOW_RATE_US_AND_GET_PRO_FOR_2_MONTH_DIALOG"

        const val KEY_IS_OLD_LEADER_USER = "KEY_IS_OLD_LEADER_USER"

        const val KEY_BOARD_BUSINESS_CARD_CREATE_SHOWN = "KEY_BOARD_BUSINESS_CARD_CREATE_SHOWN"

        const val KEY_FIRST_TIME_OPEN = "KEY_FIRST_TIME_OPEN"

        const val KEY_FIRST_TIME_LEADER_OPEN = "KEY_FIRST_TIME_LEADER_OPEN"

        const val KEY_FIRST_TIME_COLLAB_LEADER_OPEN = "KEY_FIRST_TIME_COLLAB_LEADER_OPEN"
        const val KEY_FIRST_TIME_32_LEADER_OPEN = "KEY_FIRST_TIME_32_LEADER_OPEN"
        const val KEY_FIRST_TIME_35_LEADER_OPEN = "KEY_FIRST_TIME_35_LEADER_OPEN"
        const val KEY_FIRST_TIME_36_LEADER_OPEN = "KEY_FIRST_TIME_36_LEADER_OPEN"

        const val KEY_FIRST_TIME_FILES_OPEN = "KEY_FIRST_TIME_FILES_OPEN"

        const val KEY_MIGRATE_4_6 = "KEY_MIGRATE_4_6"

        const val KEY_SHOW_NEW_BUSINESS_CARD_MARK = "KEY_SHOW_NEW_BUSINESS_CARD_MARK"

        const val KEY_DO_NOT_SHOW_PERSONAL_CONTACT_CONFIRMATION =
            "KEY_DO_NOT_SHOW_PERSONAL_CONTACT_CONFIRMATION"
    }
}
