package ai.sync.fullreport.person_details

import ai.sync.fullreport.common.ui.viewModel.FullReportViewModel
import ai.sync.fullreport.person_details.entities.PersonWithExtraData

/** What the person full report screen sees of its view model. */
interface IPersonDetailsViewModel : FullReportViewModel<PersonWithExtraData>
