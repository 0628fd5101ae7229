/*
 * Supplies the dependencies for FundingHistoryFullFragment's Dagger injector. It builds a list
 * adapter with a single item adapter for funding rounds, fixes the report type to ORGANIZATION,
 * and binds the organization router to its interface.
 */
package ai.sync.fullreport.common.di

import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.common.ui.FullReportItemClickHandler
import ai.sync.fullreport.common.ui.funding_history_full.FundingHistoryFullFragment
import ai.sync.fullreport.common.ui.funding_history_full.FundingRoundAD
import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter
import ai.sync.fullreport.common.ui.router.ShowOrganizationRouter
import dagger.Module
import dagger.Provides
import unnamed.BaseConverter
import unnamed.MultiTypeAdapter

@Module
class FundingHistoryFullFragmentModule : BaseConverter<FundingHistoryFullFragment>() {

    @Provides
    fun provideDataAdapter(
        fullReportItemClickHandler: FullReportItemClickHandler,
        commonResources: ICommonResources?,
    ): MultiTypeAdapter {
        // The round adapter shares the injected click handler, and it gets avatar colors only when
        // common resources are not null.
        val adapter = MultiTypeAdapter.Builder()
            .addAdapter(FundingRoundAD(fullReportItemClickHandler, commonResources?.AVATAR_BACKGROUND_COLORS))
            .build()
        return adapter
    }

    @Provides
    fun provideFullreportType() = FullReportType.ORGANIZATION


    @Provides
    fun provideShowOrganizationRouter(router: ShowOrganizationRouter): IShowOrganizationRouter {
        return router
    }
}
