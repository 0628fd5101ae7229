package ai.sync.fullreport.person_details.abstractions

import ai.sync.fullreport.person_details.entities.OrganizationMember

/**
 * Show person router.
 */
interface IShowPersonRouter {

    /**
     * Show person details.
     * @param personId person unique identifier.
     * @param organizationMember organization member.
     */
    fun showPerson(personId: String, organizationMember: OrganizationMember)
}
