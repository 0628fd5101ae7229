/*
 * Builds the Dagger graph for PersonDetailsFragment: the view model class, the person entity type
 * taken from the fragment's arguments, the fixed report type, and the concrete use case and
 * organization router behind their interfaces.
 */
package ai.sync.fullreport.person_details.di

import ai.sync.fullreport.common.entities.FullReportEntityType
import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter
import ai.sync.fullreport.common.ui.router.ShowOrganizationRouter
import ai.sync.fullreport.person_details.IPersonDetailsViewModel
import ai.sync.fullreport.person_details.PersonDetailsFragment
import ai.sync.fullreport.person_details.PersonDetailsViewModel
import ai.sync.fullreport.person_details.abstractions.IPersonDetailsUseCase
import ai.sync.fullreport.person_details.usecase.PersonDetailsUseCase
import dagger.Module
import dagger.Provides
import unnamed.BaseViewModelProvider

@Module
internal class PersonDetailsFragmentModule : BaseViewModelProvider<PersonDetailsFragment, PersonDetailsViewModel, IPersonDetailsViewModel>() {
    /**
     * Tells BaseViewModelProvider which concrete class to use for the IPersonDetailsViewModel that
     * the fragment receives.
     */
    override val viewModelClass = PersonDetailsViewModel::class.java

    /**
     * The fragment has to be created with a "person_type" argument holding a FullReportEntityType;
     * if arguments or that key are missing, the non-null cast throws when this is provided.
     */
    @Provides
    fun providePersonType(fragment: PersonDetailsFragment) =
        fragment.arguments?.getSerializable("person_type") as FullReportEntityType

    @Provides
    fun provideFullreportType() = FullReportType.PERSON

    @Provides
    fun providesUseCase(useCaseImpl: PersonDetailsUseCase): IPersonDetailsUseCase = useCaseImpl

    @Provides
    fun provideShowOrganizationRouter(router: ShowOrganizationRouter): IShowOrganizationRouter = router
}
