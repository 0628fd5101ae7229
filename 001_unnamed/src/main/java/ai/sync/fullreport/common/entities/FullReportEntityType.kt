/*
 * Lists the entity kinds that a full-report reload can be requested for.
 */
package ai.sync.fullreport.common.entities

enum class FullReportEntityType {
    CALLER,
    ATTENDEE,
    GENERAL_PERSON,
    ORGANIZATION,
    EMAIL_INVITEE
}
