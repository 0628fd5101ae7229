/*
 * Chooses a person or organization report; analytics tracking rejects ALL.
 */
package ai.sync.fullreport.common.entities

enum class FullReportType {
    PERSON,
    ORGANIZATION,
    ALL
}
