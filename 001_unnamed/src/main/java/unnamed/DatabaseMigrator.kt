/*
 * Copies rows from seven older data sources into their newer DAOs. Each migrate step reads every
 * row from one old source, maps it to the new DTO, and inserts the result in batches of at most
 * 989. migrate runs all seven in a fixed order inside one Completable passed through
 * NetworkChecker.wrap with the context. Each step catches its own Throwable and reports it through
 * failedError. A failing table therefore does not stop later tables, and it does not make the
 * Completable itself fail.
 */
package unnamed

import ai.sync.calls.assistant.data.disable_caller.business_card.BusinessCardAssistantDisableCallerLocalDTO
import ai.sync.calls.assistant.data.missed_call.MissedCallLocalDTO
import ai.sync.calls.assistant.data.sms_time.SmsSendTimeLocalDTO
import ai.sync.calls.common.data.contacts.remove.DisabledLookupKeyLocalDTO
import ai.sync.calls.dialer.feature.phonechooser.data.SelectedPhoneDTO
import ai.sync.calls.report.data.local.EnrichmentDTO
import ai.sync.calls.stream.migration.database.dao.disable_caller.AssistantDisableCallerLocalDTO
import android.content.Context
import io.reactivex.rxjava3.core.Completable

class DatabaseMigrator(
    private val context: Context,
    private val enrichmentDAO: EnrichmentDao,
    private val assistantDisableCallerDAO: AssistantDisableCallerDao,
    private val businessCardAssistantDisableCallerDAO: BusinessCardDisableCallerDao,
    private val missedCallDAO: MissedCallDao,
    private val selectedPhoneDAO: PhoneSelectionStore,
    private val smsSendTimeDAO: SmsSendTimeDao,
    private val deviceContactDisableDAO: DeviceContactDisableDao,
    private val oldEnrichmentDAO: EnrichmentProvider,
    private val oldAssistantDisableCallerDAO: AssistantDisableCallerDao2,
    private val oldBusinessCardAssistantDisableCallerDAO: OldBusinessCardAssistantDisableCallerDao,
    private val oldMissedCallDAO: MissedCallsSource,
    private val oldSelectedPhonedDAO: SelectedPhonesProvider,
    private val oldSmsSendTimeDAO: OldSmsSendTimeDao,
    private val oldDeviceContactDisableDAO: DisabledLookupKeyProvider,
) {

    /**
     * The steps run one after another in this order on whatever thread subscribes; none starts
     * until the previous one has returned or caught its error.
     */
    fun migrate(): Completable {
        return NetworkChecker.wrap(
            Completable.fromAction {
                migrateAssistantDisableCallers()
                migrateBusinessCardAssistantDisableCallers()
                migrateEnrichments()
                migrateMissedCalls()
                migrateSelectedPhones()
                migrateSmsSendTimes()
                migrateDeviceContactDisables()
            },
            context
        )
    }

    /**
     * Returns the migrated list on success, or Unit after failedError, which is why the return
     * type is Any.
     */
    fun migrateAssistantDisableCallers(): Any {
        return try {
            val assistantDisableCallers = oldAssistantDisableCallerDAO.getAll().map { AssistantDisableCallerLocalDTO(it.phoneNumber) }
            // With 2000 rows this gives batches of 989, 989 and 22. If a later batch throws, the
            // earlier batches are already inserted and the step returns Unit.
            assistantDisableCallers.chunked(989).forEach {
                assistantDisableCallerDAO.insertAll(it)
            }
            assistantDisableCallers
        } catch (e : Throwable) {
            // The error is reported and swallowed here, so the caller sees Unit rather than an
            // exception.
            failedError(e)
            Unit
        }
    }

    fun migrateBusinessCardAssistantDisableCallers(): Any {
        return try {
            // Only the phone number is carried over to the new DTO.
            val businessCardAssistantDisable = oldBusinessCardAssistantDisableCallerDAO
                .getAll()
                .map { BusinessCardAssistantDisableCallerLocalDTO(it.phoneNumber) }

            businessCardAssistantDisable.chunked(989).forEach {
                businessCardAssistantDisableCallerDAO.insertAll(it)
            }
            businessCardAssistantDisable
        } catch (e : Throwable) {
            failedError(e)
            Unit
        }
    }

    fun migrateDeviceContactDisables(): Any {
        return try {
            // Disabled device contacts are keyed only by their lookup key.
            val deviceContactDisables = oldDeviceContactDisableDAO
                .getDisabledLookupKeys()
                .map { DisabledLookupKeyLocalDTO(it.lookupKey) }

            deviceContactDisables.chunked(989).forEach {
                deviceContactDisableDAO.insertAll(it)
            }
            deviceContactDisables
        } catch (e : Throwable) {
            failedError(e)
            Unit
        }
    }

    fun migrateEnrichments(): Any {
        return try {
            // Copies id and data as they are; no other field of the old row is kept.
            val enrichments = oldEnrichmentDAO.getEnrichments()
                .map {
                    EnrichmentDTO(
                        id = it.id,
                        data = it.data
                    )
                }

            enrichments.chunked(989).forEach {
                enrichmentDAO.insertAll(it)
            }
            enrichments
        } catch (e : Throwable) {
            failedError(e)
            Unit
        }

    }

    fun migrateMissedCalls(): Any {
        return try {
            // Copies phone number, time and callback URL into the new missed-call DTO.
            val missedCalls = oldMissedCallDAO
                .loadMissedCalls()
                .map {
                    MissedCallLocalDTO(
                        phoneNumber = it.phoneNumber,
                        time = it.time,
                        callbackUrl = it.callbackUrl
                    )
                }

            missedCalls.chunked(989).forEach {
                missedCallDAO.insertAll(it)
            }
            missedCalls
        } catch (e : Throwable) {
            failedError(e)
            Unit
        }
    }

    fun migrateSelectedPhones(): Any {
        return try {
            val selectedPhones = oldSelectedPhonedDAO
                .getSelectedPhones()
                .map {
                    SelectedPhoneDTO(
                        contactUuid = it.contactUuid,
                        phoneNumber = it.phoneNumber
                    )
                }

            selectedPhones.chunked(989).forEach {
                // This store takes batches through saveAll rather than insertAll, but the same
                // 989-row limit applies.
                selectedPhoneDAO.saveAll(it)
            }
            selectedPhones
        } catch (e : Throwable) {
            failedError(e)
            Unit
        }
    }

    fun migrateSmsSendTimes(): Any {
        return try {
            // Copies phone number and send time; same batching and error handling as the other
            // steps.
            val smsSendTimes = oldSmsSendTimeDAO
                .getAll()
                .map {
                    SmsSendTimeLocalDTO(
                        phoneNumber = it.phoneNumber,
                        time = it.time
                    )
                }

            smsSendTimes.chunked(989).forEach {
                smsSendTimeDAO.insertAll(it)
            }
            smsSendTimes
        } catch (e : Throwable) {
            failedError(e)
            Unit
        }
    }
}
