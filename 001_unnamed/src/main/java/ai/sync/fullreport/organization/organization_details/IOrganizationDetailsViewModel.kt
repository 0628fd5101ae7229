package ai.sync.fullreport.organization.organization_details

import ai.sync.fullreport.common.ui.viewModel.FullReportViewModel
import ai.sync.fullreport.person_details.entities.OrganizationWithNotes

/** What the organization full report screen sees of its view model. */
interface IOrganizationDetailsViewModel : FullReportViewModel<OrganizationWithNotes>
