/*
 * Converts caller contacts and call records into local DTOs and writes them through the contact,
 * number, email, address, URL and call-info DAOs. saveCallersInfo wraps convertAndLog in a Single
 * and builds the DAO chain from the resulting pair. Its result is a list of strings, which is
 * logged as contact UUIDs at the end. Debug logs mark the conversion, the save stages and
 * completion.
 */
package unnamed

import ai.sync.calls.calls.data.local.CallInfoDTO
import ai.sync.calls.ErrorLogger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

class SaveCallersInfoUseCase(
    private val syncCallsRepoMapper: ContactSyncMapper,
    private val syncConverter: ContactMapper2,
    private val contactDAO: ContactDAO,
    private val contactNumbersDAO: ContactNumberDao,
    private val contactEmailDAO: ContactEmailRepository,
    private val contactAddressDAO: ContactAddressDao2,
    private val contactUrlDAO: ContactUrlDao,
    private val callInfoDAO: CallInfoDAO,
) {
    fun saveCallersInfo(contactList: List<CallersInfo>, callsList: List<CallInfoDC>): Single<List<String>> {
        return Single.w { convertAndLog(contactList, callsList) }
            .s { (contactData, localCalls) ->
                val contactUuids = contactData.contacts.map { it.uuid }.m0()

                ErrorLogger.logDebug(
                    TAG,
                    "LOG_TAG: Saving to DB: contacts=${contactData.contacts.size}, calls=${localCalls.size}"
                )

                // Every DAO method in this chain is invoked while the chain is being built, in the
                // order written, using the lists converted above. Numbers and call info go through
                // insertAll, while emails are replaced rather than inserted.
                contactDAO.saveAllAsync(contactData.contacts)
                    .p {
                        ErrorLogger.logDebug(
                            TAG,
                            "Contacts saved: ${contactData.contacts.size}"
                        )
                    }
                    .c(contactNumbersDAO.insertAll(contactData.numbers).x())
                    .c(contactEmailDAO.replaceAllAsync(contactData.emails))
                    .c(contactAddressDAO.insertAllAsync(contactData.addresses))
                    .c(contactUrlDAO.insertAllAsync(contactData.urls))
                    .c(callInfoDAO.insertAll(localCalls).x())
                    .p {
                        ErrorLogger.logDebug(
                            TAG,
                            "LOG_TAG: Calls saved to DB: ${localCalls.size}"
                        )
                    }
                    .S { contactUuids }
            }
            .o(Consumer { contactUuids ->
                ErrorLogger.logDebug(
                    TAG,
                    "LOG_TAG: storeToDataBase: DONE, contact UUIDs: $contactUuids"
                )
            })
    }

    /**
     * Runs both mappers and logs the incoming and converted call counts side by side. It then logs
     * one line per incoming call with its uuid, normalized phone and date, so n calls produce n +
     * 1 log lines here.
     */
    private fun convertAndLog(
        contactList: List<CallersInfo>,
        callsList: List<CallInfoDC>
    ): Pair<ContactDbData2, List<CallInfoDTO>> {
        val contactData = syncCallsRepoMapper.convertToSyncBatch(contactList)
        val localCalls = syncConverter.toCallInfoDTOs(callsList)

        ErrorLogger.logDebug(
            TAG,
            "LOG_TAG: Converting calls from server: callsList.size=${callsList.size}, localCalls.size=${localCalls.size}"
        )

        callsList.forEachIndexed { index, call ->
            ErrorLogger.logDebug(
                TAG,
                "LOG_TAG: Call[$index]: uuid=${call.uuid}, phone=${call.normalizedPhone}, date=${call.callDate}"
            )
        }

        return Pair(contactData, localCalls)
    }

    companion object {
        private const val TAG = "SaveCallersInfoUseCase"
    }
}
