/*
 * Configures the Dagger graph for the organization details screen. It passes the fragment, view
 * model and view model interface types to BaseViewModelProvider and binds the report type, router
 * and use case the screen injects.
 */
package ai.sync.fullreport.organization.di

import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter
import ai.sync.fullreport.common.ui.router.ShowOrganizationRouter
import ai.sync.fullreport.organization.abstractions.IOrganizationDetailsUseCase
import ai.sync.fullreport.organization.organization_details.IOrganizationDetailsViewModel
import ai.sync.fullreport.organization.organization_details.OrganizationDetailsFragment
import ai.sync.fullreport.organization.organization_details.OrganizationDetailsViewModel
import ai.sync.fullreport.organization.usecase.OrganizationDetailsUseCase
import dagger.Module
import dagger.Provides
import unnamed.BaseViewModelProvider

@Module
class OrganizationDetailsFragmentModule : BaseViewModelProvider<OrganizationDetailsFragment, OrganizationDetailsViewModel, IOrganizationDetailsViewModel>() {

    /**
     * Must stay the same class as the second type argument given to BaseViewModelProvider.
     */
    override val viewModelClass: Class<OrganizationDetailsViewModel> = OrganizationDetailsViewModel::class.java

    /**
     * Anything in this module's graph that injects FullReportType receives ORGANIZATION.
     */
    @Provides
    fun provideFullreportType(): FullReportType {
        return FullReportType.ORGANIZATION
    }

    /**
     * Dagger supplies the concrete ShowOrganizationRouter, and this returns it under the interface
     * type.
     */
    @Provides
    fun provideShowOrganizationRouter(router: ShowOrganizationRouter): IShowOrganizationRouter {
        return router
    }

    /**
     * Lets callers depend only on IOrganizationDetailsUseCase while Dagger supplies
     * OrganizationDetailsUseCase.
     */
    @Provides
    fun providesUseCase(useCaseImpl: OrganizationDetailsUseCase): IOrganizationDetailsUseCase {
        return useCaseImpl
    }
}
