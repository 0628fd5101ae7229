/*
 * Supplies the dependencies for DataListFragment's Dagger injector: a multi-type list adapter
 * built from five item adapters, a report type fixed to ORGANIZATION, and the organization router
 * bound to its interface. One click handler instance is shared by the member, news, video and
 * podcast adapters, while the description adapter takes none.
 */
package ai.sync.fullreport.common.di

import ai.sync.fullreport.common.entities.FullReportType
import ai.sync.fullreport.common.ui.DataListFragment
import ai.sync.fullreport.common.ui.DescriptionFullListAdapter
import ai.sync.fullreport.common.ui.FullReportItemClickHandler
import ai.sync.fullreport.common.ui.MemberFullListAdapter
import ai.sync.fullreport.common.ui.NewsFullListAdapter
import ai.sync.fullreport.common.ui.PodcastsFullListAdapter
import ai.sync.fullreport.common.ui.VideosFullListAdapter
import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter
import ai.sync.fullreport.common.ui.router.ShowOrganizationRouter
import dagger.Module
import dagger.Provides
import unnamed.BaseConverter
import unnamed.MultiTypeAdapter

@Module
class DataListFragmentModule : BaseConverter<DataListFragment>() {

    @Provides
    fun provideDataAdapter(
        fullReportItemClickHandler: FullReportItemClickHandler,
        commonResources: ICommonResources?,
    ): MultiTypeAdapter {
        // Avatar colors reach the member adapter only when common resources are present; with a
        // null ICommonResources the adapter receives null.
        val builder = MultiTypeAdapter.Builder()
            .addAdapter(MemberFullListAdapter(fullReportItemClickHandler, commonResources?.AVATAR_BACKGROUND_COLORS))
            .addAdapter(NewsFullListAdapter(fullReportItemClickHandler))
            .addAdapter(DescriptionFullListAdapter())
            .addAdapter(VideosFullListAdapter(fullReportItemClickHandler))
            .addAdapter(PodcastsFullListAdapter(fullReportItemClickHandler))
        return builder.build()
    }

    /**
     * Anything in this graph that asks for FullReportType gets ORGANIZATION, whatever entity the
     * list shows.
     */
    @Provides
    fun provideFullreportType() = FullReportType.ORGANIZATION


    /**
     * The concrete router is itself requested from the graph and handed back under its interface
     * type.
     */
    @Provides
    fun provideShowOrganizationRouter(router: ShowOrganizationRouter): IShowOrganizationRouter {
        return router
    }
}
