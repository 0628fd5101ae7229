/*
 * Builds a local contact record from a caller contact, preferring the remote contact's fields,
 * then the device contact's, then the first caller entry with a non-empty value; spam flags and
 * counts are merged across all callers.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO
import ai.sync.calls.stream.migration.network.syncronizer.contact.ContactExtendedRemoteDataConverter
import java.util.UUID

class ContactLocalMapper2(private val converter: ContactExtendedRemoteDataConverter) {
  fun toLocalDto(source: CallerContact): ContactLocalDTO {
    // Country and region both come from the first caller whose geospace has a non-empty country,
    // so the two fields always describe the same caller.
    val callerInfo = source.callers.firstOrNull { !it.geospace?.country.isNullOrEmpty() }?.geospace
    val remoteContact = source.contact
    val deviceContact = source.deviceContact

    // Without a remote contact a new random UUID is generated, so each call gives a different
    // uuid; null spam counts compare as 0, so counts [null, 3, 1] give 3 and no callers give 0,
    // and isBigSpammer is true if any caller reports true.
    return ContactLocalDTO(
        uuid = remoteContact?.uuid ?: UUID.randomUUID().toString(),
        serverId = remoteContact?.id,
        name = (remoteContact?.name ?: "").orDefault(deviceContact?.name ?: "")
          .orDefault(source.callers.firstNonEmptyField { it.name }),
        suggestName = remoteContact?.suggestionName ?: "",
        jobTitle = remoteContact?.jobTitle.orDefault(source.callers.firstNonEmptyField { it.jobTitle }),
        suggestJobTitle = remoteContact?.suggestionJobTitle ?: "",
        company = remoteContact?.company.orDefault(source.callers.firstNonEmptyField { it.company }),
        suggestionCompany = remoteContact?.suggestionCompany ?: "",
        thumbnail = deviceContact?.avatar.orDefault(source.callers.firstNonEmptyField { it.thumbnail }),
        isBigSpammer = source.callers.map { it.bigSpammer }.any { it == true },
        spamReportCount = source.callers.map { it.spamReportCount }
          .maxWithOrNull(Comparator { first, second -> (first ?: 0) - (second ?: 0) }) ?: 0,
        country = callerInfo?.country,
        region = callerInfo?.region,
        attrsSpammer = remoteContact?.isSpammer == true,
        attrsNotShow = remoteContact?.notShow ?: false,
        isAttrNotSync = false,
        extendedData = remoteContact?.let { converter.convert(it) } ?: "",
        isArchived = remoteContact?.isArchived ?: false,
        needLoadInfo = false
    )
  }

  /**
   * Applies the selector to every caller and returns the first value that is neither null nor
   * empty, or an empty string when there is none.
   */
  private fun List<CallerInfoDTO>.firstNonEmptyField(fieldPredicate: (CallerInfoDTO) -> String?): String {
    return map { fieldPredicate.invoke(it) }.firstOrNull { it.isNullOrEmpty().not() } ?: ""
  }
}
