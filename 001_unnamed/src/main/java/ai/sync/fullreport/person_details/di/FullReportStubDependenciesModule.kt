/*
 * Supplies Dagger bindings for the full-report person screen: ShowPersonRouter serves as the
 * IShowPersonRouter, and five optional collaborators are provided as null. Any class that injects
 * one of those nullable types gets null from this module.
 */
package ai.sync.fullreport.person_details.di

import ai.sync.fullreport.common.ui.router.IShowImageRouter
import ai.sync.fullreport.person_details.abstractions.IAttendeeEnrichmentUseCase
import ai.sync.fullreport.person_details.abstractions.IAuthStateDelegate
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper
import ai.sync.fullreport.person_details.abstractions.INotesRouter
import ai.sync.fullreport.person_details.abstractions.IShowPersonRouter
import ai.sync.fullreport.person_details.router.ShowPersonRouter
import dagger.Module
import dagger.Provides

@Module
internal class FullReportStubDependenciesModule {

    @Provides fun provideShowPersonRouter(instance: ShowPersonRouter): IShowPersonRouter = instance

    /**
     * Each of the nullable providers from here down returns null, so code that uses these types
     * has to handle their absence.
     */
    @Provides fun provideShowImageRouter(): IShowImageRouter? = null

    @Provides fun provideAuthStateDelegate(): IAuthStateDelegate? = null

    @Provides fun provideAttendeeEnrichmentUseCase(): IAttendeeEnrichmentUseCase? = null

    @Provides fun provideFullReportAnalyticsHelper(): IFullReportAnalyticsHelper? = null

    @Provides fun provideFullReportRouter(): INotesRouter? = null
}
