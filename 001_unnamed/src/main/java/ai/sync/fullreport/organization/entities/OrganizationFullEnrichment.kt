/*
 * Holds an organization id with a mutable, nullable expiry time and enrichment data.
 */
package ai.sync.fullreport.organization.entities

import ai.sync.fullreport.organization.entities.response.DCCompanyEnrichedResponse

class OrganizationFullEnrichment(val organizationId: String, var expiryTime: Long?, var fullEnrichment: DCCompanyEnrichedResponse.DCData?)
