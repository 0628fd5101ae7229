/*
 * Defines the SQLite schema of a Room database at version 21 and hands out one shared instance of
 * each data-access object built over it. createOpenDelegate supplies the hooks the Room runtime
 * calls while opening the file: createAllTables builds 35 tables, eight FTS4 search tables kept in
 * step by triggers, and three views; onPreMigrate and onPostMigrate remove and restore those
 * triggers around migrations; onValidateSchema compares the live schema with the expected one;
 * onOpen turns on foreign keys and starts change tracking. The same 35 table names, in the same
 * order, recur in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so a table added to one list has to be added to all of them. Each DAO lives in a
 * lazy field that a companion factory fills on first read by passing this database to the
 * implementation's constructor, and the get methods return those field values.
 */
package ai.sync.calls.stream.migration.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import unnamed.AssistantDisableCallerDao
import unnamed.AssistantDisableCallerDaoImpl
import unnamed.BaseListProvider
import unnamed.BoardColumnDaoImpl
import unnamed.BoardItemDao
import unnamed.BoardItemDaoImpl
import unnamed.ContactAddressStoreImpl
import unnamed.BusinessCardAssistantDisableCallerDao_Impl
import unnamed.BusinessCardDAO
import unnamed.BusinessCardDaoImpl
import unnamed.BusinessCardLocalStore
import unnamed.BusinessCardMessageDaoImpl
import unnamed.CallDaoImpl
import unnamed.CallInfoLocalDao
import unnamed.ContactAddressDao
import unnamed.ContactDisableLookupDaoImpl
import unnamed.ContactEmailDao
import unnamed.ContactLocalStore
import unnamed.ContactLocalStoreImpl
import unnamed.ContactNumbersRepository
import unnamed.ContactNumbersRepositoryImpl
import unnamed.ContactUrlStore
import unnamed.ContactUrlStoreImpl
import unnamed.DisabledLookupKeyProvider
import unnamed.DisabledLookupKeyProviderImpl
import unnamed.EnrichmentDao
import unnamed.EnrichmentDaoImpl
import unnamed.EnrichmentProvider
import unnamed.MissedCallsSource
import unnamed.NoteDao
import unnamed.NoteDaoImpl
import unnamed.OldBusinessCardAssistantDisableCallerDao
import unnamed.OldSmsSendTimeDao
import unnamed.PriceProposalDaoImpl
import unnamed.ProposalDataSource
import unnamed.SelectedPhoneDaoImpl
import unnamed.SelectedPhonesProvider
import unnamed.SettingsDao
import unnamed.SettingsDaoImpl
import unnamed.MissedCallsSourceImpl
import unnamed.SmsSendTimeRoomDao
import unnamed.TagDao2
import unnamed.TagDaoImpl
import unnamed.TagTypeDaoImpl
import unnamed.TagTypeRepository

/**
 * Supplies AppDatabase's schema hooks and DAO getters. Kotlin's default lazy is synchronized, so
 * each factory below runs at most once even when several threads read a field together, and later
 * reads of value return that same object for the life of this database instance. A factory
 * receives this database only once a getter first reads the field, so the object is fully built by
 * then. Field names, declared types and factory names follow different naming, so trace a DAO
 * through its initializer and the getter that reads it rather than by any one name.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Holds the SettingsDaoImpl that newTagTypeDao builds, stored under the SettingsDao type;
   * nothing is constructed until the first read of value.
   */
  public val _tagTypeDao: Lazy<SettingsDao> = lazy {
    newTagTypeDao(this)
  }

  /**
   * Holds the BusinessCardAssistantDisableCallerDao_Impl from newDisableCallerDao, typed as
   * OldBusinessCardAssistantDisableCallerDao; getBusinessCardAssistantDisableCallerDao returns it.
   */
  public val _businessCardAssistantDisableCallerDao: Lazy<OldBusinessCardAssistantDisableCallerDao> = lazy {
    newDisableCallerDao(this)
  }

  /**
   * Holds the BusinessCardDaoImpl that newContactEmailDao builds, typed as BusinessCardLocalStore.
   */
  public val _businessCardDao: Lazy<BusinessCardLocalStore> = lazy {
    newContactEmailDao(this)
  }

  /**
   * Holds the NoteDaoImpl from newBoardDao; getBoardDao returns this instance.
   */
  public val _noteDao: Lazy<NoteDao> = lazy {
    newBoardDao(this)
  }

  /**
   * Holds the TagTypeDaoImpl from newPriceProposalItemDao, typed as TagTypeRepository;
   * getPriceProposalItemDao returns it.
   */
  public val _priceProposalItemDao: Lazy<TagTypeRepository> = lazy {
    newPriceProposalItemDao(this)
  }

  /**
   * Holds the AssistantDisableCallerDaoImpl from newBusinessCardDao; getDisableCallerDao returns
   * it.
   */
  public val _assistantDisableCallerDao: Lazy<AssistantDisableCallerDao> = lazy {
    newBusinessCardDao(this)
  }

  /**
   * Holds the SelectedPhoneDaoImpl from newContactUrlDao, typed as SelectedPhonesProvider;
   * getSelectedPhoneDao returns it. _contactUrlDao_1 is a separate field holding a different DAO.
   */
  public val _contactUrlDao: Lazy<SelectedPhonesProvider> = lazy {
    newContactUrlDao(this)
  }

  /**
   * Holds the BoardItemDaoImpl that newEnrichmentDao builds, typed as BoardItemDao.
   */
  public val _enrichmentDao: Lazy<BoardItemDao> = lazy {
    newEnrichmentDao(this)
  }

  /**
   * Holds the BusinessCardMessageDaoImpl from newContactAddressDao, typed as BusinessCardDAO;
   * getBusinessCardMessageDao returns it.
   */
  public val _businessCardMessageDao: Lazy<BusinessCardDAO> = lazy {
    newContactAddressDao(this)
  }

  /**
   * Holds the TagDaoImpl from newTagDao; getTagDao returns it.
   */
  public val _tagDao: Lazy<TagDao2> = lazy {
    newTagDao(this)
  }

  /**
   * Holds the ContactUrlStoreImpl from newNoteDao, typed as ContactUrlStore; getNoteDao returns
   * it. The _1 suffix keeps it apart from _contactUrlDao.
   */
  public val _contactUrlDao_1: Lazy<ContactUrlStore> = lazy {
    newNoteDao(this)
  }

  /**
   * Holds the PriceProposalDaoImpl from newBusinessCardMessageDao, typed as ProposalDataSource;
   * getBoardProposalSortDao returns it.
   */
  public val _priceProposalDao: Lazy<ProposalDataSource> = lazy {
    newBusinessCardMessageDao(this)
  }

  /**
   * Holds the SmsSendTimeRoomDao from newSelectedPhoneDao, typed as OldSmsSendTimeDao;
   * getOldSmsSendTimeDao returns it.
   */
  public val _smsSendTimeRoomDao: Lazy<OldSmsSendTimeDao> = lazy {
    newSelectedPhoneDao(this)
  }

  /**
   * Holds the EnrichmentDaoImpl from newCallDao, typed as EnrichmentProvider; getUnbiddenEventDao
   * returns it.
   */
  public val _callDao: Lazy<EnrichmentProvider> = lazy {
    newCallDao(this)
  }

  /**
   * Holds the CallDaoImpl from newContactDao, typed as CallInfoLocalDao; getCallDao returns it.
   * The _1 suffix keeps it apart from _callDao, which holds the enrichment DAO.
   */
  public val _callDao_1: Lazy<CallInfoLocalDao> = lazy {
    newContactDao(this)
  }

  /**
   * Holds the DisabledLookupKeyProviderImpl from newContactNoteDao; getDisabledLookupKeyDao
   * returns it. The same class supplies the only non-empty converter list in
   * getRequiredTypeConverterClasses.
   */
  public val _disabledLookupKeyDao: Lazy<DisabledLookupKeyProvider> = lazy {
    newContactNoteDao(this)
  }

  /**
   * Holds a ContactAddressStoreImpl typed as ContactAddressDao; getContactAddressDao returns it.
   */
  public val _boardProposalSortDao: Lazy<ContactAddressDao> = lazy {
    newBoardProposalSortDao(this)
  }

  /**
   * Holds the BoardColumnDaoImpl from newPersonalNoteDao, typed as BaseListProvider;
   * getBoardColumnDao returns it.
   */
  public val _boardColumnDao: Lazy<BaseListProvider> = lazy {
    newPersonalNoteDao(this)
  }

  /**
   * Holds the ContactNumbersRepositoryImpl from newContactNumbersRepository; getPriceProposalDao
   * returns it.
   */
  public val _contactNumbersRepository: Lazy<ContactNumbersRepository> = lazy {
    newContactNumbersRepository(this)
  }

  /**
   * Holds the ContactLocalStoreImpl from newContactLocalStore; getMissedCallDao returns it.
   */
  public val _contactDao: Lazy<ContactLocalStore> = lazy {
    newContactLocalStore(this)
  }

  /**
   * Holds the MissedCallsSourceImpl typed as MissedCallsSource; getSmsSendTimeDao returns it.
   */
  public val _smsSendTimeDao: Lazy<MissedCallsSource> = lazy {
    newSmsSendTimeDao(this)
  }

  /**
   * Holds the ContactDisableLookupDaoImpl from newContactDisableLookupDao, typed as
   * ContactEmailDao; getContactUrlDao returns it.
   */
  public val _contactDisableLookupDao: Lazy<ContactEmailDao> = lazy {
    newContactDisableLookupDao(this)
  }

  /**
   * Builds the delegate object that the base class uses when it opens the database file. The
   * delegate keeps no state of its own; everything it creates, checks or changes lives in the
   * SQLite file reached through the connection passed to each hook.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, 21, and the two strings are the identity hash and
    // the legacy identity hash. On open, the hash stored in room_master_table is compared with
    // these, so the value that createAllTables writes must be the first string exactly, character
    // for character.
    val _openDelegate = object : RoomOpenDelegate(21,
        "0e88e2fe3fd6a4e15cd138e5647c21dd", "7f12702204cce81c4aeefeff65cebe2a") {
      // Runs against a file with no schema yet. Each content table is created before the triggers
      // defined on it, because CREATE TRIGGER needs its ON table to exist. The same CREATE TABLE
      // texts are what onValidateSchema later expects to read back, so a change to a column, key
      // or index here needs the matching change in the TableInfo for that table.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The call table is keyed by the text uuid. Only sim_subscription_id and sim_number accept
        // null; the other 13 columns are NOT NULL with no DEFAULT, so an INSERT that leaves any of
        // them out fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `call` (`uuid` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `job_title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `name` TEXT NOT NULL, `formatte_phone` TEXT NOT NULL, `normalized_phone` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `type` TEXT NOT NULL, `call_date` INTEGER NOT NULL, `attr_not_show` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `is_synced` INTEGER NOT NULL, `sim_subscription_id` INTEGER, `sim_number` TEXT, PRIMARY KEY(`uuid`))")
        // Both call indexes are non-unique, so many calls may share a date or a number.
        // onValidateSchema expects exactly these two index names, each ascending on one column;
        // renaming or dropping one here without the same change there makes validation fail.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_call_call_date` ON `call` (`call_date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_call_phone_number` ON `call` (`phone_number`)")
        // The contact table has 22 columns and no foreign keys of its own, but nine tables point
        // at its uuid: tag, board_item, price_proposal, business_card_message, selected_phone,
        // contact_note, contact_email, contact_address and contact_url. All nine use ON UPDATE
        // CASCADE ON DELETE CASCADE, so once foreign keys are on, changing a contact's uuid from
        // 'a' to 'b' rewrites their references to 'b', and deleting the contact deletes their
        // rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`uuid` TEXT NOT NULL, `server_id` TEXT, `name` TEXT NOT NULL, `suggestion_name` TEXT NOT NULL, `job_title` TEXT NOT NULL, `suggestion_job_title` TEXT NOT NULL, `company` TEXT NOT NULL, `suggestion_company` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `big_spammer` INTEGER NOT NULL, `spam` INTEGER NOT NULL, `geospace_country` TEXT, `geospace_region` TEXT, `attrs_spammer` INTEGER, `attr_not_show` INTEGER, `is_attr_not_sync` INTEGER NOT NULL, `extended_data` TEXT NOT NULL, `need_load_info` INTEGER NOT NULL, `is_personal` INTEGER NOT NULL, `is_archived` INTEGER NOT NULL, `has_meetings` INTEGER NOT NULL, `pending_action` TEXT, PRIMARY KEY(`uuid`))")
        // contact_fts is an FTS4 external-content table: content=`contact` means it stores only
        // the search index and reads column values from contact by docid, which the triggers set
        // to the contact rowid. Its column names must therefore match columns of contact.
        // notindexed=`uuid` keeps uuid readable from search results but never matched by MATCH, so
        // only the six name, job title and company columns are searchable.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_fts` USING FTS4(`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `suggestion_name` TEXT NOT NULL, `job_title` TEXT NOT NULL, `suggestion_job_title` TEXT NOT NULL, `company` TEXT NOT NULL, `suggestion_company` TEXT NOT NULL, content=`contact`, notindexed=`uuid`)")
        // The BEFORE UPDATE and BEFORE DELETE triggers remove the old index entry while the
        // contact row still holds its old values, which FTS4 needs to find the tokens to take out;
        // doing it afterwards would leave stale tokens behind. The AFTER INSERT and AFTER UPDATE
        // triggers then add an entry for the new values.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact` BEGIN DELETE FROM `contact_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_BEFORE_DELETE BEFORE DELETE ON `contact` BEGIN DELETE FROM `contact_fts` WHERE `docid`=OLD.`rowid`; END")
        // An UPDATE on contact fires the delete above and this insert, so the index is rebuilt for
        // that row. Example: renaming rowid 7 from 'Ann' to 'Anna' removes docid 7 with 'Ann',
        // then inserts docid 7 with 'Anna'. A column added to contact_fts has to be added to both
        // AFTER trigger lists here and again in onPostMigrate.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_AFTER_UPDATE AFTER UPDATE ON `contact` BEGIN INSERT INTO `contact_fts`(`docid`, `uuid`, `name`, `suggestion_name`, `job_title`, `suggestion_job_title`, `company`, `suggestion_company`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`, NEW.`suggestion_name`, NEW.`job_title`, NEW.`suggestion_job_title`, NEW.`company`, NEW.`suggestion_company`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_AFTER_INSERT AFTER INSERT ON `contact` BEGIN INSERT INTO `contact_fts`(`docid`, `uuid`, `name`, `suggestion_name`, `job_title`, `suggestion_job_title`, `company`, `suggestion_company`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`, NEW.`suggestion_name`, NEW.`job_title`, NEW.`suggestion_job_title`, NEW.`company`, NEW.`suggestion_company`); END")
        // contact_number is keyed by the pair (contact_uuid, phone), so one contact can hold many
        // numbers but the same pair cannot be stored twice. It declares no foreign key, so its
        // rows remain when the contact row is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_number` (`contact_uuid` TEXT NOT NULL, `phone` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `phone`))")
        // AUTOINCREMENT makes SQLite hand out ids above any id ever used in this table, so a
        // deleted tag's id is not reused. The foreign key removes a contact's tags when the
        // contact is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_uuid` TEXT NOT NULL, `phone` TEXT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `priority` INTEGER NOT NULL, `pending_action` TEXT, `updated_at` INTEGER, FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Non-unique index for looking up tags by phone alone; the same name and column are
        // expected by the tag check in onValidateSchema.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_phone` ON `tag` (`phone`)")
        // tag_fts makes tag names searchable; contact_uuid is stored for reading back but excluded
        // from matching by notindexed.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `tag_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, content=`tag`, notindexed=`contact_uuid`)")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tag_fts_BEFORE_UPDATE BEFORE UPDATE ON `tag` BEGIN DELETE FROM `tag_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tag_fts_BEFORE_DELETE BEFORE DELETE ON `tag` BEGIN DELETE FROM `tag_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tag_fts_AFTER_UPDATE AFTER UPDATE ON `tag` BEGIN INSERT INTO `tag_fts`(`docid`, `contact_uuid`, `name`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`name`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tag_fts_AFTER_INSERT AFTER INSERT ON `tag` BEGIN INSERT INTO `tag_fts`(`docid`, `contact_uuid`, `name`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`name`); END")
        // note rows point at call with ON DELETE CASCADE but ON UPDATE NO ACTION: deleting a call
        // removes its notes, while changing the uuid of a call that notes still reference fails
        // with a constraint error at the end of the statement once foreign keys are on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `note` (`uuid` TEXT NOT NULL, `call_uuid` TEXT NOT NULL, `phone` TEXT NOT NULL, `subject` TEXT, `content` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `pending_action` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`call_uuid`) REFERENCES `call`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // enrichment pairs a text id with one required text value and has no foreign keys, so its
        // rows are independent of contacts and calls.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `enrichment` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // note_fts indexes only note content; content is nullable, and a note with null content
        // adds no tokens, so it never matches a search.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `note_fts` USING FTS4(`uuid` TEXT NOT NULL, `content` TEXT, content=`note`, notindexed=`uuid`)")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_note_fts_BEFORE_UPDATE BEFORE UPDATE ON `note` BEGIN DELETE FROM `note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_note_fts_BEFORE_DELETE BEFORE DELETE ON `note` BEGIN DELETE FROM `note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_note_fts_AFTER_UPDATE AFTER UPDATE ON `note` BEGIN INSERT INTO `note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_note_fts_AFTER_INSERT AFTER INSERT ON `note` BEGIN INSERT INTO `note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        // missed_call has no uniqueness on phone_number, so repeated missed calls from one number
        // are stored as separate rows with their own autoincrement ids.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `missed_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT NOT NULL, `time` INTEGER NOT NULL, `callback_url` TEXT NOT NULL)")
        // The phone number is the whole primary key, so a number can appear at most once; adding a
        // number that is already present violates the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `assistant_disable_caller` (`phone_number` TEXT NOT NULL, PRIMARY KEY(`phone_number`))")
        // Same shape as assistant_disable_caller but a separate table, so a number listed in one
        // is not thereby listed in the other.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `business_card_assistant_disable_caller` (`phone_number` TEXT NOT NULL, PRIMARY KEY(`phone_number`))")
        // One stored time per phone number, because the number is the primary key; recording a new
        // time for a known number has to update or replace the existing row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sms_send_time` (`phone_number` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`phone_number`))")
        // position is required but not unique, so two board columns may hold the same position
        // value; sort_type may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `board_column` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `column_name` TEXT NOT NULL, `position` INTEGER NOT NULL, `sort_type` TEXT)")
        // board_item is keyed by contact_uuid alone, so a contact sits in at most one board
        // column. Deleting a board_column deletes its items, and deleting a contact deletes its
        // item; previous_contact_uuid has no foreign key, so it can still hold the uuid of a
        // contact that has since been deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `board_item` (`contact_uuid` TEXT NOT NULL, `column_id` INTEGER NOT NULL, `previous_contact_uuid` TEXT, `created_at` INTEGER, PRIMARY KEY(`contact_uuid`), FOREIGN KEY(`column_id`) REFERENCES `board_column`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Unlike tag, tag_type requires updated_at; prev_name, prev_color, pending_action and
        // sort_type may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tag_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `priority` INTEGER NOT NULL, `pending_action` TEXT, `updated_at` INTEGER NOT NULL, `prev_name` TEXT, `prev_color` TEXT, `is_auto_save` INTEGER NOT NULL, `sort_type` TEXT)")
        // The foreign key names price_proposal_settings, which is created three statements later;
        // SQLite accepts a reference to a table that does not exist yet and only checks it when
        // rows are written, so this order works. A null price_proposal_settings_id skips the
        // check.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_business_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `price_proposal_settings_id` INTEGER, `logo_uri` TEXT, `name` TEXT, `description` TEXT, `phone` TEXT, `fax` TEXT, `email` TEXT, `address` TEXT, `website` TEXT, `more_details` TEXT, FOREIGN KEY(`price_proposal_settings_id`) REFERENCES `price_proposal_settings`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // relation_id is a nullable foreign key to contact. Deleting contact 'c1' deletes
        // proposals whose relation_id is 'c1', say id 5; that deletes price_proposal_item and
        // price_proposal_settings rows with price_proposal_id 5, which in turn deletes
        // business-details rows that point at those settings ids. A proposal with a null
        // relation_id belongs to no contact and is never removed this way.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `title` TEXT, `description` TEXT, `status` TEXT, `created_at` INTEGER NOT NULL, `pdf_file` TEXT, `client` TEXT, `attr_not_show` INTEGER NOT NULL, `is_draft` INTEGER NOT NULL, `pending_action` TEXT, `relation_id` TEXT, `relation_type` TEXT NOT NULL, FOREIGN KEY(`relation_id`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Items hang off price_proposal by a nullable id; qty and amount are REAL and required,
        // and the order column is named `_order`.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `price_proposal_id` INTEGER, `_order` INTEGER NOT NULL, `description` TEXT, `qty` REAL NOT NULL, `amount` REAL NOT NULL, FOREIGN KEY(`price_proposal_id`) REFERENCES `price_proposal`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Settings also hang off price_proposal by a nullable id, so deleting a proposal removes
        // its settings and, through them, their business details.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `price_proposal_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `price_proposal_id` INTEGER, `start_price` INTEGER NOT NULL, `validity` INTEGER NOT NULL, `currency` TEXT NOT NULL, `include_tax` INTEGER NOT NULL, `tax_rate` REAL NOT NULL, `footer_text` TEXT NOT NULL, `include_total_price` INTEGER NOT NULL, `customer_details` TEXT, FOREIGN KEY(`price_proposal_id`) REFERENCES `price_proposal`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Of the 20 business_card columns, only id and mode are required, and the table has no
        // foreign keys, so cards are not tied to contacts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `business_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mode` TEXT NOT NULL, `slug` TEXT, `token` TEXT, `full_name` TEXT, `business_name` TEXT, `business_description` TEXT, `job_title` TEXT, `address` TEXT, `logo_uri` TEXT, `background_uri` TEXT, `email` TEXT, `websites` TEXT, `sms_message` TEXT, `language` TEXT, `theme_color` INTEGER, `phones` TEXT, `opening_hours` TEXT, `social_networks` TEXT, `pending_action` TEXT)")
        // contact_id is both NOT NULL and a foreign key to contact, so while foreign keys are on
        // every message must name an existing contact, and deleting that contact deletes its
        // messages.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `business_card_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `server_id` TEXT, `message` TEXT NOT NULL, `phone` TEXT NOT NULL, `received_at` INTEGER NOT NULL, `contact_id` TEXT NOT NULL, `seen` INTEGER, `attr_not_show` INTEGER NOT NULL, `pending_action` TEXT, FOREIGN KEY(`contact_id`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // selected_phone is keyed by the pair (contact_uuid, phone_number), so a contact may have
        // several selected numbers but each only once; rows go away with their contact.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `selected_phone` (`contact_uuid` TEXT NOT NULL, `phone_number` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `phone_number`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // The column `order` is written in backticks because ORDER is an SQL keyword; any query
        // that names this column needs the same quoting. personal_note has no foreign keys.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `personal_note` (`uuid` TEXT NOT NULL, `text` TEXT NOT NULL, `order` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, `pending_action` TEXT, PRIMARY KEY(`uuid`))")
        // personal_note_fts indexes the note text; uuid is stored but excluded from matching.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `personal_note_fts` USING FTS4(`uuid` TEXT NOT NULL, `text` TEXT, content=`personal_note`, notindexed=`uuid`)")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_BEFORE_UPDATE BEFORE UPDATE ON `personal_note` BEGIN DELETE FROM `personal_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_BEFORE_DELETE BEFORE DELETE ON `personal_note` BEGIN DELETE FROM `personal_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_AFTER_UPDATE AFTER UPDATE ON `personal_note` BEGIN INSERT INTO `personal_note_fts`(`docid`, `uuid`, `text`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`text`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_AFTER_INSERT AFTER INSERT ON `personal_note` BEGIN INSERT INTO `personal_note_fts`(`docid`, `uuid`, `text`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`text`); END")
        // contact_note has the same shape as note but points at contact instead of call, and it
        // cascades on update as well as on delete.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_note` (`uuid` TEXT NOT NULL, `contact_uuid` TEXT NOT NULL, `subject` TEXT, `content` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `pending_action` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // contact_note_fts indexes note content with the same four-trigger scheme as the other FTS
        // tables.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_note_fts` USING FTS4(`uuid` TEXT NOT NULL, `content` TEXT, content=`contact_note`, notindexed=`uuid`)")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_note` BEGIN DELETE FROM `contact_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_BEFORE_DELETE BEFORE DELETE ON `contact_note` BEGIN DELETE FROM `contact_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_AFTER_UPDATE AFTER UPDATE ON `contact_note` BEGIN INSERT INTO `contact_note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_AFTER_INSERT AFTER INSERT ON `contact_note` BEGIN INSERT INTO `contact_note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        // Holds a set of lookup keys: the key is the only column and the primary key, so each
        // value appears at most once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_disable_lookup_key` (`lookup_key` TEXT NOT NULL, PRIMARY KEY(`lookup_key`))")
        // The pair key (contact_uuid, email) has contact_uuid as its leading column, so it serves
        // lookups by contact; the next statement adds a separate index because the pair key cannot
        // serve lookups by email alone.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_email` (`contact_uuid` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `email`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contact_email_email` ON `contact_email` (`email`)")
        // contact_email_fts makes emails searchable. contact_address and contact_url below repeat
        // the same pattern: a pair key, an index on the second column, an FTS4 table and four sync
        // triggers.
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_email_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `email` TEXT NOT NULL, content=`contact_email`, notindexed=`contact_uuid`)")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_email` BEGIN DELETE FROM `contact_email_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_BEFORE_DELETE BEFORE DELETE ON `contact_email` BEGIN DELETE FROM `contact_email_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_AFTER_UPDATE AFTER UPDATE ON `contact_email` BEGIN INSERT INTO `contact_email_fts`(`docid`, `contact_uuid`, `email`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`email`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_AFTER_INSERT AFTER INSERT ON `contact_email` BEGIN INSERT INTO `contact_email_fts`(`docid`, `contact_uuid`, `email`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`email`); END")
        // Addresses follow the contact_email layout: one row per contact and address pair, removed
        // along with the contact.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_address` (`contact_uuid` TEXT NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `address`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contact_address_address` ON `contact_address` (`address`)")
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_address_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `address` TEXT NOT NULL, content=`contact_address`, notindexed=`contact_uuid`)")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_address` BEGIN DELETE FROM `contact_address_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_BEFORE_DELETE BEFORE DELETE ON `contact_address` BEGIN DELETE FROM `contact_address_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_AFTER_UPDATE AFTER UPDATE ON `contact_address` BEGIN INSERT INTO `contact_address_fts`(`docid`, `contact_uuid`, `address`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`address`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_AFTER_INSERT AFTER INSERT ON `contact_address` BEGIN INSERT INTO `contact_address_fts`(`docid`, `contact_uuid`, `address`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`address`); END")
        // URLs follow the same layout, keyed by (contact_uuid, url) and cascading from contact.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `contact_url` (`contact_uuid` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`contact_uuid`, `url`), FOREIGN KEY(`contact_uuid`) REFERENCES `contact`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_contact_url_url` ON `contact_url` (`url`)")
        connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `contact_url_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `url` TEXT NOT NULL, content=`contact_url`, notindexed=`contact_uuid`)")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_url` BEGIN DELETE FROM `contact_url_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_BEFORE_DELETE BEFORE DELETE ON `contact_url` BEGIN DELETE FROM `contact_url_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_AFTER_UPDATE AFTER UPDATE ON `contact_url` BEGIN INSERT INTO `contact_url_fts`(`docid`, `contact_uuid`, `url`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`url`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_AFTER_INSERT AFTER INSERT ON `contact_url` BEGIN INSERT INTO `contact_url_fts`(`docid`, `contact_uuid`, `url`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`url`); END")
        // The id column is a single INTEGER primary key without AUTOINCREMENT, so SQLite may reuse
        // the highest id after it is deleted; sort holds an optional BLOB.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `board_proposal_sort` (`id` INTEGER NOT NULL, `sort` BLOB, PRIMARY KEY(`id`))")
        // Each view wraps one table with SELECT *. ViewInfo compares the stored SQL text, so these
        // three statements must stay identical to the strings given to ViewInfo in
        // onValidateSchema, spacing and letter case included.
        connection.execSQL("CREATE VIEW `ContactNumbersWithNotesDTO` AS SELECT * FROM contact_number")
        connection.execSQL("CREATE VIEW `ExtendedContactLocalDTO` AS SELECT * from contact")
        connection.execSQL("CREATE VIEW `BoardItemWithContactDTO` AS SELECT * FROM board_item")
        // room_master_table is not among the 35 tables repeated in the other lists; it only
        // records the schema hash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps a single row and overwrites its hash. The hash
        // text must equal the first string passed to the RoomOpenDelegate constructor, or the next
        // open treats the schema as changed.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e88e2fe3fd6a4e15cd138e5647c21dd')")
      }

      // Removes the 35 tables created above, in the same order, and then the three views. Triggers
      // need no statements of their own because SQLite drops a table's triggers along with it;
      // room_master_table is not dropped here.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `call`")
        connection.execSQL("DROP TABLE IF EXISTS `contact`")
        // DROP TABLE also removes an FTS4 virtual table together with the internal tables that
        // hold its index.
        connection.execSQL("DROP TABLE IF EXISTS `contact_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_number`")
        connection.execSQL("DROP TABLE IF EXISTS `tag`")
        connection.execSQL("DROP TABLE IF EXISTS `tag_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `note`")
        connection.execSQL("DROP TABLE IF EXISTS `enrichment`")
        connection.execSQL("DROP TABLE IF EXISTS `note_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `missed_call`")
        connection.execSQL("DROP TABLE IF EXISTS `assistant_disable_caller`")
        connection.execSQL("DROP TABLE IF EXISTS `business_card_assistant_disable_caller`")
        connection.execSQL("DROP TABLE IF EXISTS `sms_send_time`")
        connection.execSQL("DROP TABLE IF EXISTS `board_column`")
        connection.execSQL("DROP TABLE IF EXISTS `board_item`")
        connection.execSQL("DROP TABLE IF EXISTS `tag_type`")
        connection.execSQL("DROP TABLE IF EXISTS `price_proposal_business_details`")
        connection.execSQL("DROP TABLE IF EXISTS `price_proposal`")
        connection.execSQL("DROP TABLE IF EXISTS `price_proposal_item`")
        connection.execSQL("DROP TABLE IF EXISTS `price_proposal_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `business_card`")
        connection.execSQL("DROP TABLE IF EXISTS `business_card_message`")
        connection.execSQL("DROP TABLE IF EXISTS `selected_phone`")
        connection.execSQL("DROP TABLE IF EXISTS `personal_note`")
        connection.execSQL("DROP TABLE IF EXISTS `personal_note_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_note`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_note_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_disable_lookup_key`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_email`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_email_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_address`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_address_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_url`")
        connection.execSQL("DROP TABLE IF EXISTS `contact_url_fts`")
        connection.execSQL("DROP TABLE IF EXISTS `board_proposal_sort`")
        // The views are dropped last. Without these statements they would stay in the file,
        // pointing at tables that no longer exist.
        connection.execSQL("DROP VIEW IF EXISTS `ContactNumbersWithNotesDTO`")
        connection.execSQL("DROP VIEW IF EXISTS `ExtendedContactLocalDTO`")
        connection.execSQL("DROP VIEW IF EXISTS `BoardItemWithContactDTO`")
      }

      // No extra work is done after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after creation or migration and validation have finished.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Passes the connection to the base class's tracker setup, which uses the tracker from
        // createInvalidationTracker, so that later writes to the tracked tables can be reported to
        // observers.
        internalInitInvalidationTracker(connection)
      }

      // Recreates the 32 FTS sync triggers that onPreMigrate removed, once migrations have run. IF
      // NOT EXISTS makes this harmless when a migration already created them. Every statement must
      // match its twin in createAllTables; a trigger present only there would be lost after the
      // first migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
        // The eight FTS tables each get four triggers here, grouped by table in the same order as
        // in createAllTables.
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact` BEGIN DELETE FROM `contact_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_BEFORE_DELETE BEFORE DELETE ON `contact` BEGIN DELETE FROM `contact_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_AFTER_UPDATE AFTER UPDATE ON `contact` BEGIN INSERT INTO `contact_fts`(`docid`, `uuid`, `name`, `suggestion_name`, `job_title`, `suggestion_job_title`, `company`, `suggestion_company`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`, NEW.`suggestion_name`, NEW.`job_title`, NEW.`suggestion_job_title`, NEW.`company`, NEW.`suggestion_company`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_fts_AFTER_INSERT AFTER INSERT ON `contact` BEGIN INSERT INTO `contact_fts`(`docid`, `uuid`, `name`, `suggestion_name`, `job_title`, `suggestion_job_title`, `company`, `suggestion_company`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`name`, NEW.`suggestion_name`, NEW.`job_title`, NEW.`suggestion_job_title`, NEW.`company`, NEW.`suggestion_company`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tag_fts_BEFORE_UPDATE BEFORE UPDATE ON `tag` BEGIN DELETE FROM `tag_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tag_fts_BEFORE_DELETE BEFORE DELETE ON `tag` BEGIN DELETE FROM `tag_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tag_fts_AFTER_UPDATE AFTER UPDATE ON `tag` BEGIN INSERT INTO `tag_fts`(`docid`, `contact_uuid`, `name`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`name`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_tag_fts_AFTER_INSERT AFTER INSERT ON `tag` BEGIN INSERT INTO `tag_fts`(`docid`, `contact_uuid`, `name`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`name`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_note_fts_BEFORE_UPDATE BEFORE UPDATE ON `note` BEGIN DELETE FROM `note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_note_fts_BEFORE_DELETE BEFORE DELETE ON `note` BEGIN DELETE FROM `note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_note_fts_AFTER_UPDATE AFTER UPDATE ON `note` BEGIN INSERT INTO `note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_note_fts_AFTER_INSERT AFTER INSERT ON `note` BEGIN INSERT INTO `note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_BEFORE_UPDATE BEFORE UPDATE ON `personal_note` BEGIN DELETE FROM `personal_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_BEFORE_DELETE BEFORE DELETE ON `personal_note` BEGIN DELETE FROM `personal_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_AFTER_UPDATE AFTER UPDATE ON `personal_note` BEGIN INSERT INTO `personal_note_fts`(`docid`, `uuid`, `text`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`text`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_personal_note_fts_AFTER_INSERT AFTER INSERT ON `personal_note` BEGIN INSERT INTO `personal_note_fts`(`docid`, `uuid`, `text`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`text`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_note` BEGIN DELETE FROM `contact_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_BEFORE_DELETE BEFORE DELETE ON `contact_note` BEGIN DELETE FROM `contact_note_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_AFTER_UPDATE AFTER UPDATE ON `contact_note` BEGIN INSERT INTO `contact_note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_note_fts_AFTER_INSERT AFTER INSERT ON `contact_note` BEGIN INSERT INTO `contact_note_fts`(`docid`, `uuid`, `content`) VALUES (NEW.`rowid`, NEW.`uuid`, NEW.`content`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_email` BEGIN DELETE FROM `contact_email_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_BEFORE_DELETE BEFORE DELETE ON `contact_email` BEGIN DELETE FROM `contact_email_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_AFTER_UPDATE AFTER UPDATE ON `contact_email` BEGIN INSERT INTO `contact_email_fts`(`docid`, `contact_uuid`, `email`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`email`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_email_fts_AFTER_INSERT AFTER INSERT ON `contact_email` BEGIN INSERT INTO `contact_email_fts`(`docid`, `contact_uuid`, `email`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`email`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_address` BEGIN DELETE FROM `contact_address_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_BEFORE_DELETE BEFORE DELETE ON `contact_address` BEGIN DELETE FROM `contact_address_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_AFTER_UPDATE AFTER UPDATE ON `contact_address` BEGIN INSERT INTO `contact_address_fts`(`docid`, `contact_uuid`, `address`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`address`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_address_fts_AFTER_INSERT AFTER INSERT ON `contact_address` BEGIN INSERT INTO `contact_address_fts`(`docid`, `contact_uuid`, `address`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`address`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_BEFORE_UPDATE BEFORE UPDATE ON `contact_url` BEGIN DELETE FROM `contact_url_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_BEFORE_DELETE BEFORE DELETE ON `contact_url` BEGIN DELETE FROM `contact_url_fts` WHERE `docid`=OLD.`rowid`; END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_AFTER_UPDATE AFTER UPDATE ON `contact_url` BEGIN INSERT INTO `contact_url_fts`(`docid`, `contact_uuid`, `url`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`url`); END")
        connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_contact_url_fts_AFTER_INSERT AFTER INSERT ON `contact_url` BEGIN INSERT INTO `contact_url_fts`(`docid`, `contact_uuid`, `url`) VALUES (NEW.`rowid`, NEW.`contact_uuid`, NEW.`url`); END")
      }

      // Runs before migration steps. dropFtsSyncTriggers removes the FTS sync triggers, which use
      // the room_fts_content_sync_ prefix seen above, so that a migration that copies, renames or
      // rebuilds a content table does not fire index writes against tables that are halfway
      // changed. onPostMigrate restores them afterwards.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Checks the live schema after creation or migration. Each table, FTS table and view is
      // compared in the creation order, and the first mismatch returns false with a message, which
      // makes the open fail; only when all 38 checks pass does it return true.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // TableInfo.Column takes the name, declared type, NOT NULL flag, position in the primary
        // key, default value and origin. Example: uuid is ("TEXT", true, 1), meaning required and
        // first key column, while sim_number is ("TEXT", false, 0), meaning nullable and not in
        // the key; null means no DEFAULT clause, matching the CREATE statement.
        val _columnsCall = mapOf<String, TableInfo.Column>("uuid" to TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "thumbnail" to TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "job_title" to TableInfo.Column("job_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "duration" to TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "name" to TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "formatte_phone" to TableInfo.Column("formatte_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "normalized_phone" to TableInfo.Column("normalized_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "phone_number" to TableInfo.Column("phone_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "type" to TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "call_date" to TableInfo.Column("call_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "attr_not_show" to TableInfo.Column("attr_not_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "deleted" to TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "is_synced" to TableInfo.Column("is_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "sim_subscription_id" to TableInfo.Column("sim_subscription_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "sim_number" to TableInfo.Column("sim_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty because call declares no foreign keys; reading a table without them gives an empty
        // set, so the two sets compare equal.
        val _foreignKeysCall = mutableSetOf<TableInfo.ForeignKey>()
        // TableInfo.Index takes the index name, a unique flag, the columns and one sort order per
        // column; false here matches the plain CREATE INDEX statements.
        val _indicesCall = mutableSetOf<TableInfo.Index>(TableInfo.Index("index_call_call_date", false, listOf("call_date"), listOf("ASC")), TableInfo.Index("index_call_phone_number", false, listOf("phone_number"), listOf("ASC")))
        val _infoCall = TableInfo("call", _columnsCall, _foreignKeysCall, _indicesCall)
        // Reads the table's actual columns, foreign keys and indexes from SQLite through the same
        // connection. A table that does not exist reads back with no columns, which fails the
        // comparison below.
        val _existingCall = TableInfo.read(connection, "call")
        // Compares the expected and actual definitions, covering columns, foreign keys and
        // indexes, so a missing index or a changed NOT NULL flag is enough to fail.
        if (!_infoCall.equals(_existingCall)) {
          // The message gives the table name with its entity class, then the expected and the
          // found definition. trimMargin strips the indentation and leading | markers so each line
          // starts at column zero.
          return RoomOpenDelegate.ValidationResult(false, """
              |call(ai.sync.calls.stream.migration.database.dao.calls.data.CallInfoLocalDTO).
              | Expected:
              |""".trimMargin() + _infoCall + """
              |
              | Found:
              |""".trimMargin() + _existingCall)
        }
        // contact is checked with empty foreign key and index sets because it only ever appears as
        // the parent side of other tables' keys.
        val _columnsContact = mapOf<String, TableInfo.Column>("uuid" to TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "server_id" to TableInfo.Column("server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "name" to TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "suggestion_name" to TableInfo.Column("suggestion_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "job_title" to TableInfo.Column("job_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "suggestion_job_title" to TableInfo.Column("suggestion_job_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "company" to TableInfo.Column("company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "suggestion_company" to TableInfo.Column("suggestion_company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "thumbnail" to TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "big_spammer" to TableInfo.Column("big_spammer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "spam" to TableInfo.Column("spam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "geospace_country" to TableInfo.Column("geospace_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "geospace_region" to TableInfo.Column("geospace_region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "attrs_spammer" to TableInfo.Column("attrs_spammer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "attr_not_show" to TableInfo.Column("attr_not_show", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "is_attr_not_sync" to TableInfo.Column("is_attr_not_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "extended_data" to TableInfo.Column("extended_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "need_load_info" to TableInfo.Column("need_load_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "is_personal" to TableInfo.Column("is_personal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "is_archived" to TableInfo.Column("is_archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "has_meetings" to TableInfo.Column("has_meetings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "pending_action" to TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContact = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesContact = mutableSetOf<TableInfo.Index>()
        val _infoContact = TableInfo("contact", _columnsContact, _foreignKeysContact, _indicesContact)
        val _existingContact = TableInfo.read(connection, "contact")
        if (!_infoContact.equals(_existingContact)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact(ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO).
              | Expected:
              |""".trimMargin() + _infoContact + """
              |
              | Found:
              |""".trimMargin() + _existingContact)
        }
        // For FTS tables only the column names are compared, as a set; types and order are not
        // part of the check.
        val _columnsContactFts = mutableSetOf<String>("uuid","name","suggestion_name","job_title","suggestion_job_title","company","suggestion_company")
        // FtsTableInfo takes its options, such as content= and notindexed=, from this CREATE text,
        // so the string must carry the same options as the statement in createAllTables.
        val _ftsContactFts = FtsTableInfo("contact_fts", _columnsContactFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_fts` USING FTS4(`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `suggestion_name` TEXT NOT NULL, `job_title` TEXT NOT NULL, `suggestion_job_title` TEXT NOT NULL, `company` TEXT NOT NULL, `suggestion_company` TEXT NOT NULL, content=`contact`, notindexed=`uuid`)")
        // Reads the stored CREATE text of the virtual table and parses it the same way, so a table
        // built with a different content table or notindexed column fails here.
        val _existingContactFts = FtsTableInfo.read(connection, "contact_fts")
        // The contact_fts comparison runs only after contact itself has passed, following the
        // creation order.
        if (!_ftsContactFts.equals(_existingContactFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_fts(ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalFtsDTO).
              | Expected:
              |""".trimMargin() + _ftsContactFts + """
              |
              | Found:
              |""".trimMargin() + _existingContactFts)
        }
        // The key positions 1 and 2 record the order of PRIMARY KEY(contact_uuid, phone); a key
        // declared in the other order would read back with swapped positions and fail.
        val _columnsContactNumber = mapOf<String, TableInfo.Column>("contact_uuid" to TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "phone" to TableInfo.Column("phone", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactNumber = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesContactNumber = mutableSetOf<TableInfo.Index>()
        val _infoContactNumber = TableInfo("contact_number", _columnsContactNumber, _foreignKeysContactNumber, _indicesContactNumber)
        val _existingContactNumber = TableInfo.read(connection, "contact_number")
        if (!_infoContactNumber.equals(_existingContactNumber)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_number(ai.sync.calls.stream.migration.database.dao.contacts.local.ContactNumbersDTO).
              | Expected:
              |""".trimMargin() + _infoContactNumber + """
              |
              | Found:
              |""".trimMargin() + _existingContactNumber)
        }
        val _columnsTag = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "contact_uuid" to TableInfo.Column("contact_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "phone" to TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "name" to TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "color" to TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "pending_action" to TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "updated_at" to TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // TableInfo.ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns; for tag both actions are CASCADE.
        val _foreignKeysTag = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        // Must name index_tag_phone on phone, ascending and non-unique, as created in
        // createAllTables.
        val _indicesTag = mutableSetOf<TableInfo.Index>(TableInfo.Index("index_tag_phone", false, listOf("phone"), listOf("ASC")))
        val _infoTag = TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag)
        val _existingTag = TableInfo.read(connection, "tag")
        if (!_infoTag.equals(_existingTag)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tag(ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalDTO).
              | Expected:
              |""".trimMargin() + _infoTag + """
              |
              | Found:
              |""".trimMargin() + _existingTag)
        }
        // tag_fts is expected to hold exactly contact_uuid and name.
        val _columnsTagFts = mutableSetOf<String>("contact_uuid","name")
        val _ftsTagFts = FtsTableInfo("tag_fts", _columnsTagFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `tag_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, content=`tag`, notindexed=`contact_uuid`)")
        val _existingTagFts = FtsTableInfo.read(connection, "tag_fts")
        if (!_ftsTagFts.equals(_existingTagFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tag_fts(ai.sync.calls.stream.migration.database.dao.tag.local.TagLocalFtsDTO).
              | Expected:
              |""".trimMargin() + _ftsTagFts + """
              |
              | Found:
              |""".trimMargin() + _existingTagFts)
        }
        // note expects uuid as the only key column and allows null in subject, content and both
        // timestamps.
        val _columnsNote = mapOf<String, TableInfo.Column>("uuid" to TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "call_uuid" to TableInfo.Column("call_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "phone" to TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "subject" to TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "content" to TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "created_at" to TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "updated_at" to TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "pending_action" to TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The second argument is ON DELETE and the third ON UPDATE, so ("CASCADE", "NO ACTION")
        // matches ON UPDATE NO ACTION ON DELETE CASCADE in the CREATE statement even though the
        // SQL lists them the other way round.
        val _foreignKeysNote = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("call", "CASCADE", "NO ACTION", listOf("call_uuid"), listOf("uuid")))
        val _indicesNote = mutableSetOf<TableInfo.Index>()
        val _infoNote = TableInfo("note", _columnsNote, _foreignKeysNote, _indicesNote)
        val _existingNote = TableInfo.read(connection, "note")
        if (!_infoNote.equals(_existingNote)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |note(ai.sync.calls.stream.migration.database.dao.note.local.NoteLocalDTO).
              | Expected:
              |""".trimMargin() + _infoNote + """
              |
              | Found:
              |""".trimMargin() + _existingNote)
        }
        // Both enrichment columns are required text, with id as the single key column.
        val _columnsEnrichment = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "data" to TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEnrichment = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesEnrichment = mutableSetOf<TableInfo.Index>()
        val _infoEnrichment = TableInfo("enrichment", _columnsEnrichment, _foreignKeysEnrichment, _indicesEnrichment)
        val _existingEnrichment = TableInfo.read(connection, "enrichment")
        if (!_infoEnrichment.equals(_existingEnrichment)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |enrichment(ai.sync.calls.stream.migration.database.dao.report.data.local.EnrichmentDTO).
              | Expected:
              |""".trimMargin() + _infoEnrichment + """
              |
              | Found:
              |""".trimMargin() + _existingEnrichment)
        }
        // note_fts is compared by its two column names and its content and notindexed options.
        val _columnsNoteFts = mutableSetOf<String>("uuid","content")
        val _ftsNoteFts = FtsTableInfo("note_fts", _columnsNoteFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `note_fts` USING FTS4(`uuid` TEXT NOT NULL, `content` TEXT, content=`note`, notindexed=`uuid`)")
        val _existingNoteFts = FtsTableInfo.read(connection, "note_fts")
        if (!_ftsNoteFts.equals(_existingNoteFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |note_fts(ai.sync.calls.stream.migration.database.dao.note.local.NoteLocalFtsDTO).
              | Expected:
              |""".trimMargin() + _ftsNoteFts + """
              |
              | Found:
              |""".trimMargin() + _existingNoteFts)
        }
        // missed_call expects id as key and three required columns.
        val _columnsMissedCall = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "phone_number" to TableInfo.Column("phone_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "time" to TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "callback_url" to TableInfo.Column("callback_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMissedCall = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesMissedCall = mutableSetOf<TableInfo.Index>()
        val _infoMissedCall = TableInfo("missed_call", _columnsMissedCall, _foreignKeysMissedCall, _indicesMissedCall)
        val _existingMissedCall = TableInfo.read(connection, "missed_call")
        if (!_infoMissedCall.equals(_existingMissedCall)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |missed_call(ai.sync.calls.stream.migration.database.dao.missed_call.MissedCallLocalDTO).
              | Expected:
              |""".trimMargin() + _infoMissedCall + """
              |
              | Found:
              |""".trimMargin() + _existingMissedCall)
        }
        // A one-column table whose only column is also key position 1.
        val _columnsAssistantDisableCaller = mapOf<String, TableInfo.Column>("phone_number" to TableInfo.Column("phone_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssistantDisableCaller = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesAssistantDisableCaller = mutableSetOf<TableInfo.Index>()
        val _infoAssistantDisableCaller = TableInfo("assistant_disable_caller", _columnsAssistantDisableCaller, _foreignKeysAssistantDisableCaller, _indicesAssistantDisableCaller)
        val _existingAssistantDisableCaller = TableInfo.read(connection, "assistant_disable_caller")
        if (!_infoAssistantDisableCaller.equals(_existingAssistantDisableCaller)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |assistant_disable_caller(ai.sync.calls.stream.migration.database.dao.disable_caller.AssistantDisableCallerLocalDTO).
              | Expected:
              |""".trimMargin() + _infoAssistantDisableCaller + """
              |
              | Found:
              |""".trimMargin() + _existingAssistantDisableCaller)
        }
        // Checked with the same shape as assistant_disable_caller, but against its own table name.
        val _columnsBusinessCardAssistantDisableCaller = mapOf<String, TableInfo.Column>("phone_number" to TableInfo.Column("phone_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBusinessCardAssistantDisableCaller = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesBusinessCardAssistantDisableCaller = mutableSetOf<TableInfo.Index>()
        val _infoBusinessCardAssistantDisableCaller = TableInfo("business_card_assistant_disable_caller", _columnsBusinessCardAssistantDisableCaller, _foreignKeysBusinessCardAssistantDisableCaller, _indicesBusinessCardAssistantDisableCaller)
        val _existingBusinessCardAssistantDisableCaller = TableInfo.read(connection, "business_card_assistant_disable_caller")
        if (!_infoBusinessCardAssistantDisableCaller.equals(_existingBusinessCardAssistantDisableCaller)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |business_card_assistant_disable_caller(ai.sync.calls.stream.migration.database.dao.disable_caller.business_card.BusinessCardAssistantDisableCallerLocalDTO).
              | Expected:
              |""".trimMargin() + _infoBusinessCardAssistantDisableCaller + """
              |
              | Found:
              |""".trimMargin() + _existingBusinessCardAssistantDisableCaller)
        }
        // phone_number is the key and time is a required integer.
        val _columnsSmsSendTime = mapOf<String, TableInfo.Column>("phone_number" to TableInfo.Column("phone_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "time" to TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSmsSendTime = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesSmsSendTime = mutableSetOf<TableInfo.Index>()
        val _infoSmsSendTime = TableInfo("sms_send_time", _columnsSmsSendTime, _foreignKeysSmsSendTime, _indicesSmsSendTime)
        val _existingSmsSendTime = TableInfo.read(connection, "sms_send_time")
        if (!_infoSmsSendTime.equals(_existingSmsSendTime)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sms_send_time(ai.sync.calls.stream.migration.database.dao.sms_time.SmsSendTimeLocalDTO).
              | Expected:
              |""".trimMargin() + _infoSmsSendTime + """
              |
              | Found:
              |""".trimMargin() + _existingSmsSendTime)
        }
        // board_column allows null only in sort_type.
        val _columnsBoardColumn = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "column_name" to TableInfo.Column("column_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "position" to TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "sort_type" to TableInfo.Column("sort_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBoardColumn = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesBoardColumn = mutableSetOf<TableInfo.Index>()
        val _infoBoardColumn = TableInfo("board_column", _columnsBoardColumn, _foreignKeysBoardColumn, _indicesBoardColumn)
        val _existingBoardColumn = TableInfo.read(connection, "board_column")
        if (!_infoBoardColumn.equals(_existingBoardColumn)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |board_column(ai.sync.calls.stream.migration.database.dao.board.data.local.BoardColumnLocalDTO).
              | Expected:
              |""".trimMargin() + _infoBoardColumn + """
              |
              | Found:
              |""".trimMargin() + _existingBoardColumn)
        }
        // board_item's key is contact_uuid alone, position 1, matching PRIMARY KEY(contact_uuid).
        val _columnsBoardItem = mapOf<String, TableInfo.Column>("contact_uuid" to TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "column_id" to TableInfo.Column("column_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "previous_contact_uuid" to TableInfo.Column("previous_contact_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "created_at" to TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both foreign keys sit in one set, so the order in which they are listed does not affect
        // the comparison.
        val _foreignKeysBoardItem = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("board_column", "CASCADE", "CASCADE", listOf("column_id"), listOf("id")), TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        val _indicesBoardItem = mutableSetOf<TableInfo.Index>()
        val _infoBoardItem = TableInfo("board_item", _columnsBoardItem, _foreignKeysBoardItem, _indicesBoardItem)
        val _existingBoardItem = TableInfo.read(connection, "board_item")
        if (!_infoBoardItem.equals(_existingBoardItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |board_item(ai.sync.calls.stream.migration.database.dao.board.data.local.BoardItemLocalDTO).
              | Expected:
              |""".trimMargin() + _infoBoardItem + """
              |
              | Found:
              |""".trimMargin() + _existingBoardItem)
        }
        // updated_at is marked true (NOT NULL) here, unlike tag's nullable updated_at; the flag
        // must match each table's own CREATE statement.
        val _columnsTagType = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "name" to TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "color" to TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "pending_action" to TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "updated_at" to TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "prev_name" to TableInfo.Column("prev_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "prev_color" to TableInfo.Column("prev_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "is_auto_save" to TableInfo.Column("is_auto_save", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "sort_type" to TableInfo.Column("sort_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTagType = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesTagType = mutableSetOf<TableInfo.Index>()
        val _infoTagType = TableInfo("tag_type", _columnsTagType, _foreignKeysTagType, _indicesTagType)
        val _existingTagType = TableInfo.read(connection, "tag_type")
        if (!_infoTagType.equals(_existingTagType)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tag_type(ai.sync.calls.stream.migration.database.dao.tag_type.dao.TagTypeDTO).
              | Expected:
              |""".trimMargin() + _infoTagType + """
              |
              | Found:
              |""".trimMargin() + _existingTagType)
        }
        // Apart from the id key, every business-details column is nullable.
        val _columnsPriceProposalBusinessDetails = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "uuid" to TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "price_proposal_settings_id" to TableInfo.Column("price_proposal_settings_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "logo_uri" to TableInfo.Column("logo_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "name" to TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "description" to TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "phone" to TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "fax" to TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "email" to TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "address" to TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "website" to TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "more_details" to TableInfo.Column("more_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Expects the cascade to price_proposal_settings declared in the CREATE statement.
        val _foreignKeysPriceProposalBusinessDetails = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("price_proposal_settings", "CASCADE", "CASCADE", listOf("price_proposal_settings_id"), listOf("id")))
        val _indicesPriceProposalBusinessDetails = mutableSetOf<TableInfo.Index>()
        val _infoPriceProposalBusinessDetails = TableInfo("price_proposal_business_details", _columnsPriceProposalBusinessDetails, _foreignKeysPriceProposalBusinessDetails, _indicesPriceProposalBusinessDetails)
        val _existingPriceProposalBusinessDetails = TableInfo.read(connection, "price_proposal_business_details")
        if (!_infoPriceProposalBusinessDetails.equals(_existingPriceProposalBusinessDetails)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |price_proposal_business_details(ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.BusinessDetailsLocalDTO).
              | Expected:
              |""".trimMargin() + _infoPriceProposalBusinessDetails + """
              |
              | Found:
              |""".trimMargin() + _existingPriceProposalBusinessDetails)
        }
        // created_at, attr_not_show, is_draft and relation_type are the required non-key columns.
        val _columnsPriceProposal = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "uuid" to TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "title" to TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "description" to TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "status" to TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "created_at" to TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "pdf_file" to TableInfo.Column("pdf_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "client" to TableInfo.Column("client", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "attr_not_show" to TableInfo.Column("attr_not_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "is_draft" to TableInfo.Column("is_draft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "pending_action" to TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "relation_id" to TableInfo.Column("relation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "relation_type" to TableInfo.Column("relation_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // relation_id is the child column, pointing at contact uuid with cascade on both actions.
        val _foreignKeysPriceProposal = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("relation_id"), listOf("uuid")))
        val _indicesPriceProposal = mutableSetOf<TableInfo.Index>()
        val _infoPriceProposal = TableInfo("price_proposal", _columnsPriceProposal, _foreignKeysPriceProposal, _indicesPriceProposal)
        val _existingPriceProposal = TableInfo.read(connection, "price_proposal")
        if (!_infoPriceProposal.equals(_existingPriceProposal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |price_proposal(ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.PriceProposalLocalDTO).
              | Expected:
              |""".trimMargin() + _infoPriceProposal + """
              |
              | Found:
              |""".trimMargin() + _existingPriceProposal)
        }
        // `_order`, qty and amount are the required non-key columns, with qty and amount typed
        // REAL.
        val _columnsPriceProposalItem = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "price_proposal_id" to TableInfo.Column("price_proposal_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "_order" to TableInfo.Column("_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "description" to TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "qty" to TableInfo.Column("qty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "amount" to TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Items cascade from price_proposal by price_proposal_id.
        val _foreignKeysPriceProposalItem = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("price_proposal", "CASCADE", "CASCADE", listOf("price_proposal_id"), listOf("id")))
        val _indicesPriceProposalItem = mutableSetOf<TableInfo.Index>()
        val _infoPriceProposalItem = TableInfo("price_proposal_item", _columnsPriceProposalItem, _foreignKeysPriceProposalItem, _indicesPriceProposalItem)
        val _existingPriceProposalItem = TableInfo.read(connection, "price_proposal_item")
        if (!_infoPriceProposalItem.equals(_existingPriceProposalItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |price_proposal_item(ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.ProposalItemLocalDTO).
              | Expected:
              |""".trimMargin() + _infoPriceProposalItem + """
              |
              | Found:
              |""".trimMargin() + _existingPriceProposalItem)
        }
        // The settings check covers the REAL tax_rate and the nullable customer_details and
        // price_proposal_id.
        val _columnsPriceProposalSettings = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "price_proposal_id" to TableInfo.Column("price_proposal_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "start_price" to TableInfo.Column("start_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "validity" to TableInfo.Column("validity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "currency" to TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "include_tax" to TableInfo.Column("include_tax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "tax_rate" to TableInfo.Column("tax_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "footer_text" to TableInfo.Column("footer_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "include_total_price" to TableInfo.Column("include_total_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "customer_details" to TableInfo.Column("customer_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPriceProposalSettings = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("price_proposal", "CASCADE", "CASCADE", listOf("price_proposal_id"), listOf("id")))
        val _indicesPriceProposalSettings = mutableSetOf<TableInfo.Index>()
        val _infoPriceProposalSettings = TableInfo("price_proposal_settings", _columnsPriceProposalSettings, _foreignKeysPriceProposalSettings, _indicesPriceProposalSettings)
        val _existingPriceProposalSettings = TableInfo.read(connection, "price_proposal_settings")
        if (!_infoPriceProposalSettings.equals(_existingPriceProposalSettings)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |price_proposal_settings(ai.sync.calls.stream.migration.database.dao.priceproposal.data.local.model.ProposalSettingsLocalDTO).
              | Expected:
              |""".trimMargin() + _infoPriceProposalSettings + """
              |
              | Found:
              |""".trimMargin() + _existingPriceProposalSettings)
        }
        // Only id and mode are marked required, matching the mostly nullable business_card layout.
        val _columnsBusinessCard = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "mode" to TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "slug" to TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "token" to TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "full_name" to TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "business_name" to TableInfo.Column("business_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "business_description" to TableInfo.Column("business_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "job_title" to TableInfo.Column("job_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "address" to TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "logo_uri" to TableInfo.Column("logo_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "background_uri" to TableInfo.Column("background_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "email" to TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "websites" to TableInfo.Column("websites", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "sms_message" to TableInfo.Column("sms_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "language" to TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "theme_color" to TableInfo.Column("theme_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "phones" to TableInfo.Column("phones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "opening_hours" to TableInfo.Column("opening_hours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "social_networks" to TableInfo.Column("social_networks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "pending_action" to TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBusinessCard = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesBusinessCard = mutableSetOf<TableInfo.Index>()
        val _infoBusinessCard = TableInfo("business_card", _columnsBusinessCard, _foreignKeysBusinessCard, _indicesBusinessCard)
        val _existingBusinessCard = TableInfo.read(connection, "business_card")
        if (!_infoBusinessCard.equals(_existingBusinessCard)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |business_card(ai.sync.calls.stream.migration.database.dao.businesscard.data.dto.BusinessCardLocalDTO).
              | Expected:
              |""".trimMargin() + _infoBusinessCard + """
              |
              | Found:
              |""".trimMargin() + _existingBusinessCard)
        }
        // message, phone, received_at, contact_id and attr_not_show are required; uuid, server_id,
        // seen and pending_action may be null.
        val _columnsBusinessCardMessage = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "uuid" to TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "server_id" to TableInfo.Column("server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "message" to TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "phone" to TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "received_at" to TableInfo.Column("received_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "contact_id" to TableInfo.Column("contact_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "seen" to TableInfo.Column("seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "attr_not_show" to TableInfo.Column("attr_not_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "pending_action" to TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The child column is contact_id, not contact_uuid as in the other contact children.
        val _foreignKeysBusinessCardMessage = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_id"), listOf("uuid")))
        val _indicesBusinessCardMessage = mutableSetOf<TableInfo.Index>()
        val _infoBusinessCardMessage = TableInfo("business_card_message", _columnsBusinessCardMessage, _foreignKeysBusinessCardMessage, _indicesBusinessCardMessage)
        val _existingBusinessCardMessage = TableInfo.read(connection, "business_card_message")
        if (!_infoBusinessCardMessage.equals(_existingBusinessCardMessage)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |business_card_message(ai.sync.calls.stream.migration.database.dao.businesscard.data.dto.BusinessCardMessageLocalDTO).
              | Expected:
              |""".trimMargin() + _infoBusinessCardMessage + """
              |
              | Found:
              |""".trimMargin() + _existingBusinessCardMessage)
        }
        // A two-column key, contact_uuid at position 1 and phone_number at 2.
        val _columnsSelectedPhone = mapOf<String, TableInfo.Column>("contact_uuid" to TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "phone_number" to TableInfo.Column("phone_number", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSelectedPhone = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        val _indicesSelectedPhone = mutableSetOf<TableInfo.Index>()
        val _infoSelectedPhone = TableInfo("selected_phone", _columnsSelectedPhone, _foreignKeysSelectedPhone, _indicesSelectedPhone)
        val _existingSelectedPhone = TableInfo.read(connection, "selected_phone")
        if (!_infoSelectedPhone.equals(_existingSelectedPhone)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |selected_phone(ai.sync.calls.stream.migration.database.dao.phonechooser.data.SelectedPhoneDTO).
              | Expected:
              |""".trimMargin() + _infoSelectedPhone + """
              |
              | Found:
              |""".trimMargin() + _existingSelectedPhone)
        }
        // The map key and column name are the bare word order; the backticks belong only to the
        // SQL text.
        val _columnsPersonalNote = mapOf<String, TableInfo.Column>("uuid" to TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "text" to TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "order" to TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "created_at" to TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "updated_at" to TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "pending_action" to TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPersonalNote = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPersonalNote = mutableSetOf<TableInfo.Index>()
        val _infoPersonalNote = TableInfo("personal_note", _columnsPersonalNote, _foreignKeysPersonalNote, _indicesPersonalNote)
        val _existingPersonalNote = TableInfo.read(connection, "personal_note")
        if (!_infoPersonalNote.equals(_existingPersonalNote)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |personal_note(ai.sync.calls.stream.migration.database.dao.note.local.PersonalNoteDTO).
              | Expected:
              |""".trimMargin() + _infoPersonalNote + """
              |
              | Found:
              |""".trimMargin() + _existingPersonalNote)
        }
        // personal_note_fts expects uuid and text.
        val _columnsPersonalNoteFts = mutableSetOf<String>("uuid","text")
        val _ftsPersonalNoteFts = FtsTableInfo("personal_note_fts", _columnsPersonalNoteFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `personal_note_fts` USING FTS4(`uuid` TEXT NOT NULL, `text` TEXT, content=`personal_note`, notindexed=`uuid`)")
        val _existingPersonalNoteFts = FtsTableInfo.read(connection, "personal_note_fts")
        if (!_ftsPersonalNoteFts.equals(_existingPersonalNoteFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |personal_note_fts(ai.sync.calls.stream.migration.database.dao.note.local.PersonalNoteFtsDTO).
              | Expected:
              |""".trimMargin() + _ftsPersonalNoteFts + """
              |
              | Found:
              |""".trimMargin() + _existingPersonalNoteFts)
        }
        // contact_note expects the same columns as note, except contact_uuid in place of call_uuid
        // and phone.
        val _columnsContactNote = mapOf<String, TableInfo.Column>("uuid" to TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "contact_uuid" to TableInfo.Column("contact_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), "subject" to TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "content" to TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "created_at" to TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "updated_at" to TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), "pending_action" to TableInfo.Column("pending_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both actions are CASCADE here, unlike note's NO ACTION on update.
        val _foreignKeysContactNote = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        val _indicesContactNote = mutableSetOf<TableInfo.Index>()
        val _infoContactNote = TableInfo("contact_note", _columnsContactNote, _foreignKeysContactNote, _indicesContactNote)
        val _existingContactNote = TableInfo.read(connection, "contact_note")
        if (!_infoContactNote.equals(_existingContactNote)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_note(ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteDTO).
              | Expected:
              |""".trimMargin() + _infoContactNote + """
              |
              | Found:
              |""".trimMargin() + _existingContactNote)
        }
        // contact_note_fts expects uuid and content.
        val _columnsContactNoteFts = mutableSetOf<String>("uuid","content")
        val _ftsContactNoteFts = FtsTableInfo("contact_note_fts", _columnsContactNoteFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_note_fts` USING FTS4(`uuid` TEXT NOT NULL, `content` TEXT, content=`contact_note`, notindexed=`uuid`)")
        val _existingContactNoteFts = FtsTableInfo.read(connection, "contact_note_fts")
        if (!_ftsContactNoteFts.equals(_existingContactNoteFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_note_fts(ai.sync.calls.stream.migration.database.dao.note.local.ContactNoteFtsDTO).
              | Expected:
              |""".trimMargin() + _ftsContactNoteFts + """
              |
              | Found:
              |""".trimMargin() + _existingContactNoteFts)
        }
        // The single lookup_key column is required and is key position 1.
        val _columnsDisabledLookupKey = mapOf<String, TableInfo.Column>("lookup_key" to TableInfo.Column("lookup_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDisabledLookupKey = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesDisabledLookupKey = mutableSetOf<TableInfo.Index>()
        val _infoDisabledLookupKey = TableInfo("contact_disable_lookup_key", _columnsDisabledLookupKey, _foreignKeysDisabledLookupKey, _indicesDisabledLookupKey)
        val _existingDisabledLookupKey = TableInfo.read(connection, "contact_disable_lookup_key")
        if (!_infoDisabledLookupKey.equals(_existingDisabledLookupKey)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_disable_lookup_key(ai.sync.calls.stream.migration.database.dao.contacts.remove.DisabledLookupKeyLocalDTO).
              | Expected:
              |""".trimMargin() + _infoDisabledLookupKey + """
              |
              | Found:
              |""".trimMargin() + _existingDisabledLookupKey)
        }
        // email is key position 2 after contact_uuid.
        val _columnsContactEmail = mapOf<String, TableInfo.Column>("contact_uuid" to TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "email" to TableInfo.Column("email", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactEmail = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        // The index on email alone must be present, named index_contact_email_email.
        val _indicesContactEmail = mutableSetOf<TableInfo.Index>(TableInfo.Index("index_contact_email_email", false, listOf("email"), listOf("ASC")))
        val _infoContactEmail = TableInfo("contact_email", _columnsContactEmail, _foreignKeysContactEmail, _indicesContactEmail)
        val _existingContactEmail = TableInfo.read(connection, "contact_email")
        if (!_infoContactEmail.equals(_existingContactEmail)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_email(ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO).
              | Expected:
              |""".trimMargin() + _infoContactEmail + """
              |
              | Found:
              |""".trimMargin() + _existingContactEmail)
        }
        // contact_email_fts expects contact_uuid and email.
        val _columnsContactEmailFts = mutableSetOf<String>("contact_uuid","email")
        val _ftsContactEmailFts = FtsTableInfo("contact_email_fts", _columnsContactEmailFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_email_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `email` TEXT NOT NULL, content=`contact_email`, notindexed=`contact_uuid`)")
        val _existingContactEmailFts = FtsTableInfo.read(connection, "contact_email_fts")
        if (!_ftsContactEmailFts.equals(_existingContactEmailFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_email_fts(ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailFtsDTO).
              | Expected:
              |""".trimMargin() + _ftsContactEmailFts + """
              |
              | Found:
              |""".trimMargin() + _existingContactEmailFts)
        }
        // address is key position 2 after contact_uuid.
        val _columnsContactAddress = mapOf<String, TableInfo.Column>("contact_uuid" to TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "address" to TableInfo.Column("address", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactAddress = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        // The index on address alone must be present under this name.
        val _indicesContactAddress = mutableSetOf<TableInfo.Index>(TableInfo.Index("index_contact_address_address", false, listOf("address"), listOf("ASC")))
        val _infoContactAddress = TableInfo("contact_address", _columnsContactAddress, _foreignKeysContactAddress, _indicesContactAddress)
        val _existingContactAddress = TableInfo.read(connection, "contact_address")
        if (!_infoContactAddress.equals(_existingContactAddress)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_address(ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO).
              | Expected:
              |""".trimMargin() + _infoContactAddress + """
              |
              | Found:
              |""".trimMargin() + _existingContactAddress)
        }
        // contact_address_fts expects contact_uuid and address.
        val _columnsContactAddressFts = mutableSetOf<String>("contact_uuid","address")
        val _ftsContactAddressFts = FtsTableInfo("contact_address_fts", _columnsContactAddressFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_address_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `address` TEXT NOT NULL, content=`contact_address`, notindexed=`contact_uuid`)")
        val _existingContactAddressFts = FtsTableInfo.read(connection, "contact_address_fts")
        if (!_ftsContactAddressFts.equals(_existingContactAddressFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_address_fts(ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressFtsDTO).
              | Expected:
              |""".trimMargin() + _ftsContactAddressFts + """
              |
              | Found:
              |""".trimMargin() + _existingContactAddressFts)
        }
        // url is key position 2 after contact_uuid.
        val _columnsContactUrl = mapOf<String, TableInfo.Column>("contact_uuid" to TableInfo.Column("contact_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "url" to TableInfo.Column("url", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContactUrl = mutableSetOf<TableInfo.ForeignKey>(TableInfo.ForeignKey("contact", "CASCADE", "CASCADE", listOf("contact_uuid"), listOf("uuid")))
        // The index on url alone must be present under this name.
        val _indicesContactUrl = mutableSetOf<TableInfo.Index>(TableInfo.Index("index_contact_url_url", false, listOf("url"), listOf("ASC")))
        val _infoContactUrl = TableInfo("contact_url", _columnsContactUrl, _foreignKeysContactUrl, _indicesContactUrl)
        val _existingContactUrl = TableInfo.read(connection, "contact_url")
        if (!_infoContactUrl.equals(_existingContactUrl)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_url(ai.sync.calls.stream.migration.database.dao.contacts.local.url.ContactUrlDTO).
              | Expected:
              |""".trimMargin() + _infoContactUrl + """
              |
              | Found:
              |""".trimMargin() + _existingContactUrl)
        }
        // contact_url_fts expects contact_uuid and url.
        val _columnsContactUrlFts = mutableSetOf<String>("contact_uuid","url")
        val _ftsContactUrlFts = FtsTableInfo("contact_url_fts", _columnsContactUrlFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `contact_url_fts` USING FTS4(`contact_uuid` TEXT NOT NULL, `url` TEXT NOT NULL, content=`contact_url`, notindexed=`contact_uuid`)")
        val _existingContactUrlFts = FtsTableInfo.read(connection, "contact_url_fts")
        if (!_ftsContactUrlFts.equals(_existingContactUrlFts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |contact_url_fts(ai.sync.calls.stream.migration.database.dao.contacts.local.url.ContactUrlFtsDTO).
              | Expected:
              |""".trimMargin() + _ftsContactUrlFts + """
              |
              | Found:
              |""".trimMargin() + _existingContactUrlFts)
        }
        // sort is expected as a nullable BLOB, and id as the required single key column.
        val _columnsBoardProposalSort = mapOf<String, TableInfo.Column>("id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY), "sort" to TableInfo.Column("sort", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBoardProposalSort = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesBoardProposalSort = mutableSetOf<TableInfo.Index>()
        val _infoBoardProposalSort = TableInfo("board_proposal_sort", _columnsBoardProposalSort, _foreignKeysBoardProposalSort, _indicesBoardProposalSort)
        val _existingBoardProposalSort = TableInfo.read(connection, "board_proposal_sort")
        if (!_infoBoardProposalSort.equals(_existingBoardProposalSort)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |board_proposal_sort(ai.sync.calls.stream.migration.database.dao.board.data.local.BoardProposalSortDTO).
              | Expected:
              |""".trimMargin() + _infoBoardProposalSort + """
              |
              | Found:
              |""".trimMargin() + _existingBoardProposalSort)
        }
        // ViewInfo holds the view name and its full CREATE VIEW text; equality compares that text,
        // so it must equal the statement in createAllTables.
        val _infoContactNumbersWithNotesDTO = ViewInfo("ContactNumbersWithNotesDTO", "CREATE VIEW `ContactNumbersWithNotesDTO` AS SELECT * FROM contact_number")
        // Reads the stored SQL for the view by name; a missing view reads back without SQL and
        // fails the comparison.
        val _existingContactNumbersWithNotesDTO = ViewInfo.read(connection, "ContactNumbersWithNotesDTO")
        if (!_infoContactNumbersWithNotesDTO.equals(_existingContactNumbersWithNotesDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ContactNumbersWithNotesDTO(ai.sync.calls.stream.migration.database.dao.contacts.local.ContactNumbersWithNotesDTO).
              | Expected:
              |""".trimMargin() + _infoContactNumbersWithNotesDTO + """
              |
              | Found:
              |""".trimMargin() + _existingContactNumbersWithNotesDTO)
        }
        // The lowercase from here matches the statement in createAllTables; changing the case in
        // only one place fails validation, because the texts are compared as written.
        val _infoExtendedContactLocalDTO = ViewInfo("ExtendedContactLocalDTO", "CREATE VIEW `ExtendedContactLocalDTO` AS SELECT * from contact")
        val _existingExtendedContactLocalDTO = ViewInfo.read(connection, "ExtendedContactLocalDTO")
        if (!_infoExtendedContactLocalDTO.equals(_existingExtendedContactLocalDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ExtendedContactLocalDTO(ai.sync.calls.stream.migration.database.dao.contacts.local.ExtendedContactLocalDTO).
              | Expected:
              |""".trimMargin() + _infoExtendedContactLocalDTO + """
              |
              | Found:
              |""".trimMargin() + _existingExtendedContactLocalDTO)
        }
        // The last of the 38 checks.
        val _infoBoardItemWithContactDTO = ViewInfo("BoardItemWithContactDTO", "CREATE VIEW `BoardItemWithContactDTO` AS SELECT * FROM board_item")
        val _existingBoardItemWithContactDTO = ViewInfo.read(connection, "BoardItemWithContactDTO")
        if (!_infoBoardItemWithContactDTO.equals(_existingBoardItemWithContactDTO)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BoardItemWithContactDTO(ai.sync.calls.stream.migration.database.dao.board.data.local.BoardItemWithContactDTO).
              | Expected:
              |""".trimMargin() + _infoBoardItemWithContactDTO + """
              |
              | Found:
              |""".trimMargin() + _existingBoardItemWithContactDTO)
        }
        // Reached only when every table, FTS table and view matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Builds the tracker that the base class uses to tell observers which tables changed after a
   * write.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Maps each FTS table to its content table, so observing an FTS table is handled as observing
    // the table that feeds it. Writes reach the FTS tables only through the triggers on those
    // content tables.
    val _shadowTablesMap = mutableMapOf<String, String>()
    _shadowTablesMap.put("contact_fts", "contact")
    _shadowTablesMap.put("tag_fts", "tag")
    _shadowTablesMap.put("note_fts", "note")
    _shadowTablesMap.put("personal_note_fts", "personal_note")
    _shadowTablesMap.put("contact_note_fts", "contact_note")
    _shadowTablesMap.put("contact_email_fts", "contact_email")
    _shadowTablesMap.put("contact_address_fts", "contact_address")
    _shadowTablesMap.put("contact_url_fts", "contact_url")
    // Maps each view, keyed by its name in lower case, to the tables it reads, so observers of a
    // view are told when those tables change. A new view needs an entry in the same lower-case
    // form.
    val _viewTables = mutableMapOf<String, Set<String>>()
    _viewTables.put("contactnumberswithnotesdto", setOf("contact_number"))
    _viewTables.put("extendedcontactlocaldto", setOf("contact"))
    _viewTables.put("boarditemwithcontactdto", setOf("board_item"))
    // The tracked table names follow the creation order; a table left off this list cannot be
    // observed for changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "call", "contact", "contact_fts", "contact_number", "tag", "tag_fts", "note", "enrichment", "note_fts", "missed_call", "assistant_disable_caller", "business_card_assistant_disable_caller", "sms_send_time", "board_column", "board_item", "tag_type", "price_proposal_business_details", "price_proposal", "price_proposal_item", "price_proposal_settings", "business_card", "business_card_message", "selected_phone", "personal_note", "personal_note_fts", "contact_note", "contact_note_fts", "contact_disable_lookup_key", "contact_email", "contact_email_fts", "contact_address", "contact_address_fts", "contact_url", "contact_url_fts", "board_proposal_sort")
  }

  /**
   * Deletes the rows of every listed table while keeping the schema, triggers and views in place.
   */
  public override fun clearAllTables() {
    // true tells the base class the schema declares foreign keys, as tag, note, board_item and
    // others do, which it takes into account while deleting rows from the listed tables.
    super.performClear(true, "call", "contact", "contact_fts", "contact_number", "tag", "tag_fts",
        "note", "enrichment", "note_fts", "missed_call", "assistant_disable_caller",
        "business_card_assistant_disable_caller", "sms_send_time", "board_column", "board_item",
        "tag_type", "price_proposal_business_details", "price_proposal", "price_proposal_item",
        "price_proposal_settings", "business_card", "business_card_message", "selected_phone",
        "personal_note", "personal_note_fts", "contact_note", "contact_note_fts",
        "contact_disable_lookup_key", "contact_email", "contact_email_fts", "contact_address",
        "contact_address_fts", "contact_url", "contact_url_fts", "board_proposal_sort")
  }

  /**
   * Keys are the DAO types held by the lazy fields. Each value lists the type converters of the
   * implementation that the matching factory builds; these DAOs use none, so the lists are empty.
   * Keys and implementations must stay paired the same way as in the fields. For example, MissedCallsSource goes with MissedCallsSourceImpl, which
   * is what newSmsSendTimeDao returns.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    // Keys are DAO types and values are the converter classes their implementations require.
    val _typeConvertersMap = mutableMapOf<KClass<out Any>, List<KClass<out Any>>>()
    // The DAO types whose list is empty require no converters.
    _typeConvertersMap.put(EnrichmentProvider::class, emptyList())
    _typeConvertersMap.put(CallInfoLocalDao::class, emptyList())
    _typeConvertersMap.put(TagDao2::class, emptyList())
    _typeConvertersMap.put(NoteDao::class, emptyList())
    _typeConvertersMap.put(ContactLocalStore::class, emptyList())
    _typeConvertersMap.put(ContactNumbersRepository::class,
        emptyList())
    // The key is MissedCallsSource because _smsSendTimeDao is typed that way. MissedCallsSourceImpl
    // is the class that newSmsSendTimeDao builds for it.
    _typeConvertersMap.put(MissedCallsSource::class, emptyList())
    _typeConvertersMap.put(AssistantDisableCallerDao::class,
        emptyList())
    // This list is not empty: it comes from DisabledLookupKeyProviderImpl.typeConverter(), the
    // class that newContactNoteDao builds for _disabledLookupKeyDao. The base class expects the
    // converters it names to be supplied when the database is built.
    _typeConvertersMap.put(DisabledLookupKeyProvider::class,
        DisabledLookupKeyProviderImpl.typeConverter())
    _typeConvertersMap.put(OldBusinessCardAssistantDisableCallerDao::class,
        emptyList())
    _typeConvertersMap.put(OldSmsSendTimeDao::class, emptyList())
    _typeConvertersMap.put(BaseListProvider::class, emptyList())
    // EnrichmentDao is keyed here although no lazy field in this class is typed EnrichmentDao;
    // _callDao, built from EnrichmentDaoImpl, is typed EnrichmentProvider, which has its own
    // entry.
    _typeConvertersMap.put(EnrichmentDao::class, emptyList())
    _typeConvertersMap.put(SettingsDao::class, emptyList())
    _typeConvertersMap.put(TagTypeRepository::class, emptyList())
    _typeConvertersMap.put(ProposalDataSource::class, emptyList())
    _typeConvertersMap.put(BusinessCardLocalStore::class, emptyList())
    _typeConvertersMap.put(BusinessCardDAO::class, emptyList())
    _typeConvertersMap.put(SelectedPhonesProvider::class, emptyList())
    _typeConvertersMap.put(ContactEmailDao::class, emptyList())
    _typeConvertersMap.put(ContactAddressDao::class, emptyList())
    _typeConvertersMap.put(ContactUrlStore::class, emptyList())
    // The map is mutable and built fresh on every call.
    return _typeConvertersMap
  }

  /**
   * No auto-migration spec classes are needed, so the set is empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are produced, so a move between versions cannot come from
   * auto-migrations created here; the empty list is returned for any specs given.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Returns the ContactLocalStoreImpl held in _contactDao, created by newContactLocalStore on
   * first call.
   */
  public override fun getMissedCallDao(): ContactLocalStore = _contactDao.value

  /**
   * Returns the shared MissedCallsSourceImpl from _smsSendTimeDao.
   */
  public override fun getSmsSendTimeDao(): MissedCallsSource = _smsSendTimeDao.value

  /**
   * Returns the AssistantDisableCallerDaoImpl held in _assistantDisableCallerDao, created by
   * newBusinessCardDao.
   */
  public override fun getDisableCallerDao(): AssistantDisableCallerDao = _assistantDisableCallerDao.value

  /**
   * Returns the SelectedPhoneDaoImpl held in _contactUrlDao, created by newContactUrlDao.
   */
  public override fun getSelectedPhoneDao(): SelectedPhonesProvider = _contactUrlDao.value

  /**
   * Returns the TagDaoImpl held in _tagDao, created by newTagDao.
   */
  public override fun getTagDao(): TagDao2 = _tagDao.value

  /**
   * Returns the SmsSendTimeRoomDao held in _smsSendTimeRoomDao, created by newSelectedPhoneDao.
   */
  public override fun getOldSmsSendTimeDao(): OldSmsSendTimeDao = _smsSendTimeRoomDao.value

  /**
   * Returns the ContactNumbersRepositoryImpl held in _contactNumbersRepository, created by
   * newContactNumbersRepository.
   */
  public override fun getPriceProposalDao(): ContactNumbersRepository = _contactNumbersRepository.value

  /**
   * Returns the DisabledLookupKeyProviderImpl held in _disabledLookupKeyDao, created by
   * newContactNoteDao.
   */
  public override fun getDisabledLookupKeyDao(): DisabledLookupKeyProvider = _disabledLookupKeyDao.value

  /**
   * Returns the PriceProposalDaoImpl held in _priceProposalDao, created by
   * newBusinessCardMessageDao.
   */
  public override fun getBoardProposalSortDao(): ProposalDataSource = _priceProposalDao.value

  /**
   * Returns the BusinessCardAssistantDisableCallerDao_Impl held in
   * _businessCardAssistantDisableCallerDao, created by newDisableCallerDao.
   */
  public override fun getBusinessCardAssistantDisableCallerDao(): OldBusinessCardAssistantDisableCallerDao =
      _businessCardAssistantDisableCallerDao.value

  /**
   * Returns the ContactDisableLookupDaoImpl held in _contactDisableLookupDao, created by
   * newContactDisableLookupDao and typed ContactEmailDao.
   */
  public override fun getContactUrlDao(): ContactEmailDao = _contactDisableLookupDao.value

  /**
   * Returns the EnrichmentDaoImpl held in _callDao, created by newCallDao and typed
   * EnrichmentProvider.
   */
  public override fun getUnbiddenEventDao(): EnrichmentProvider = _callDao.value

  /**
   * Returns the ContactUrlStoreImpl held in _contactUrlDao_1, created by newNoteDao.
   */
  public override fun getNoteDao(): ContactUrlStore = _contactUrlDao_1.value

  /**
   * Returns the shared ContactAddressStoreImpl from _boardProposalSortDao.
   */
  public override fun getContactAddressDao(): ContactAddressDao = _boardProposalSortDao.value

  /**
   * Returns the NoteDaoImpl held in _noteDao, created by newBoardDao.
   */
  public override fun getBoardDao(): NoteDao = _noteDao.value

  /**
   * Returns the TagTypeDaoImpl held in _priceProposalItemDao, created by newPriceProposalItemDao
   * and typed TagTypeRepository.
   */
  public override fun getPriceProposalItemDao(): TagTypeRepository = _priceProposalItemDao.value

  /**
   * Returns the CallDaoImpl held in _callDao_1, created by newContactDao and typed
   * CallInfoLocalDao.
   */
  public override fun getCallDao(): CallInfoLocalDao = _callDao_1.value

  /**
   * Returns the BoardColumnDaoImpl held in _boardColumnDao, created by newPersonalNoteDao and
   * typed BaseListProvider.
   */
  public override fun getBoardColumnDao(): BaseListProvider = _boardColumnDao.value

  /**
   * Returns the BusinessCardMessageDaoImpl held in _businessCardMessageDao, created by
   * newContactAddressDao and typed BusinessCardDAO.
   */
  public override fun getBusinessCardMessageDao(): BusinessCardDAO = _businessCardMessageDao.value

  /**
   * Each factory hands this database to one implementation constructor and returns the concrete
   * class; the lazy field that calls it stores the result under an interface type. A factory makes
   * a new object on every call, so only reading through the lazy fields gives the shared instance.
   */
  public companion object {
    /**
     * Feeds _tagTypeDao.
     */
    public fun newTagTypeDao(_db: AppDatabase_Impl): SettingsDaoImpl = SettingsDaoImpl(_db)

    /**
     * Feeds _businessCardAssistantDisableCallerDao.
     */
    public fun newDisableCallerDao(_db: AppDatabase_Impl): BusinessCardAssistantDisableCallerDao_Impl =
        BusinessCardAssistantDisableCallerDao_Impl(_db)

    /**
     * Feeds _businessCardDao, which stores the result as BusinessCardLocalStore.
     */
    public fun newContactEmailDao(_db: AppDatabase_Impl): BusinessCardDaoImpl = BusinessCardDaoImpl(_db)

    /**
     * Feeds _noteDao, read by getBoardDao.
     */
    public fun newBoardDao(_db: AppDatabase_Impl): NoteDaoImpl = NoteDaoImpl(_db)

    /**
     * Feeds _priceProposalItemDao, read by getPriceProposalItemDao.
     */
    public fun newPriceProposalItemDao(_db: AppDatabase_Impl): TagTypeDaoImpl = TagTypeDaoImpl(_db)

    /**
     * Feeds _assistantDisableCallerDao, read by getDisableCallerDao.
     */
    public fun newBusinessCardDao(_db: AppDatabase_Impl): AssistantDisableCallerDaoImpl =
        AssistantDisableCallerDaoImpl(_db)

    /**
     * Feeds _contactUrlDao, read by getSelectedPhoneDao.
     */
    public fun newContactUrlDao(_db: AppDatabase_Impl): SelectedPhoneDaoImpl = SelectedPhoneDaoImpl(_db)

    /**
     * Feeds _enrichmentDao, which stores the result as BoardItemDao.
     */
    public fun newEnrichmentDao(_db: AppDatabase_Impl): BoardItemDaoImpl = BoardItemDaoImpl(_db)

    /**
     * Feeds _businessCardMessageDao, read by getBusinessCardMessageDao.
     */
    public fun newContactAddressDao(_db: AppDatabase_Impl): BusinessCardMessageDaoImpl =
        BusinessCardMessageDaoImpl(_db)

    /**
     * Feeds _tagDao, read by getTagDao.
     */
    public fun newTagDao(_db: AppDatabase_Impl): TagDaoImpl = TagDaoImpl(_db)

    /**
     * Feeds _contactUrlDao_1, read by getNoteDao.
     */
    public fun newNoteDao(_db: AppDatabase_Impl): ContactUrlStoreImpl = ContactUrlStoreImpl(_db)

    /**
     * Feeds _priceProposalDao, read by getBoardProposalSortDao.
     */
    public fun newBusinessCardMessageDao(_db: AppDatabase_Impl): PriceProposalDaoImpl =
        PriceProposalDaoImpl(_db)

    /**
     * Feeds _smsSendTimeRoomDao, read by getOldSmsSendTimeDao.
     */
    public fun newSelectedPhoneDao(_db: AppDatabase_Impl): SmsSendTimeRoomDao = SmsSendTimeRoomDao(_db)

    /**
     * Feeds _callDao, read by getUnbiddenEventDao.
     */
    public fun newCallDao(_db: AppDatabase_Impl): EnrichmentDaoImpl = EnrichmentDaoImpl(_db)

    /**
     * Feeds _callDao_1, read by getCallDao.
     */
    public fun newContactDao(_db: AppDatabase_Impl): CallDaoImpl = CallDaoImpl(_db)

    /**
     * Feeds _disabledLookupKeyDao; this is the implementation whose typeConverter() list appears
     * in getRequiredTypeConverterClasses.
     */
    public fun newContactNoteDao(_db: AppDatabase_Impl): DisabledLookupKeyProviderImpl =
        DisabledLookupKeyProviderImpl(_db)

    public fun newBoardProposalSortDao(_db: AppDatabase_Impl): ContactAddressStoreImpl =
        ContactAddressStoreImpl(_db)

    /**
     * Feeds _boardColumnDao, read by getBoardColumnDao.
     */
    public fun newPersonalNoteDao(_db: AppDatabase_Impl): BoardColumnDaoImpl = BoardColumnDaoImpl(_db)

    /**
     * Feeds _contactNumbersRepository, read by getPriceProposalDao.
     */
    public fun newContactNumbersRepository(_db: AppDatabase_Impl): ContactNumbersRepositoryImpl =
        ContactNumbersRepositoryImpl(_db)

    /**
     * Feeds _contactDao, read by getMissedCallDao.
     */
    public fun newContactLocalStore(_db: AppDatabase_Impl): ContactLocalStoreImpl =
        ContactLocalStoreImpl(_db)

    public fun newSmsSendTimeDao(_db: AppDatabase_Impl): MissedCallsSourceImpl = MissedCallsSourceImpl(_db)

    /**
     * Feeds _contactDisableLookupDao, read by getContactUrlDao.
     */
    public fun newContactDisableLookupDao(_db: AppDatabase_Impl): ContactDisableLookupDaoImpl =
        ContactDisableLookupDaoImpl(_db)
  }
}
