/*
 * Declares the Room database as an abstract RoomDatabase subclass with nineteen parameterless
 * abstract getters, each returning one DAO type. Callers first obtain a database instance, then
 * call a getter to reach the queries for one group of tables. The getters hold no state here and
 * can be called in any order.
 */
package ai.sync.calls.stream.migration.database

import androidx.room.RoomDatabase
import unnamed.AssistantDisableCallerDao
import unnamed.BaseListProvider
import unnamed.BusinessCardDAO
import unnamed.CallInfoLocalDao
import unnamed.ContactAddressDao
import unnamed.ContactEmailDao
import unnamed.ContactLocalStore
import unnamed.ContactNumbersRepository
import unnamed.ContactUrlStore
import unnamed.DisabledLookupKeyProvider
import unnamed.EnrichmentProvider
import unnamed.MissedCallsSource
import unnamed.NoteDao
import unnamed.OldBusinessCardAssistantDisableCallerDao
import unnamed.OldSmsSendTimeDao
import unnamed.ProposalDataSource
import unnamed.SelectedPhonesProvider
import unnamed.TagDao2
import unnamed.TagTypeRepository

/**
 * Each abstract DAO accessor is one that AppDatabase_Impl supplies;
 * callers get DAOs only through these.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Callers get a DAO by the getter's return type, not by its name. Wire callers to the declared
     * type.
     */
    abstract fun getMissedCallDao(): ContactLocalStore

    abstract fun getSmsSendTimeDao(): MissedCallsSource

    abstract fun getDisableCallerDao(): AssistantDisableCallerDao

    abstract fun getSelectedPhoneDao(): SelectedPhonesProvider

    abstract fun getTagDao(): TagDao2

    abstract fun getOldSmsSendTimeDao(): OldSmsSendTimeDao

    abstract fun getPriceProposalDao(): ContactNumbersRepository

    abstract fun getDisabledLookupKeyDao(): DisabledLookupKeyProvider

    abstract fun getBoardProposalSortDao(): ProposalDataSource

    abstract fun getBusinessCardAssistantDisableCallerDao(): OldBusinessCardAssistantDisableCallerDao

    abstract fun getContactUrlDao(): ContactEmailDao

    abstract fun getUnbiddenEventDao(): EnrichmentProvider

    abstract fun getNoteDao(): ContactUrlStore

    abstract fun getContactAddressDao(): ContactAddressDao

    abstract fun getBoardDao(): NoteDao

    abstract fun getPriceProposalItemDao(): TagTypeRepository

    abstract fun getCallDao(): CallInfoLocalDao

    abstract fun getBoardColumnDao(): BaseListProvider

    abstract fun getBusinessCardMessageDao(): BusinessCardDAO

    /**
     * This companion object is empty, but it gives extension functions a place to attach to
     * AppDatabase.Companion.
     */
    companion object
}
