/*
 * Declares which screens get a dagger-android injector and which module feeds each one. Every
 * abstract method marked with ContributesAndroidInjector makes Dagger generate a subcomponent for
 * the returned fragment or activity, built from the listed modules. A screen can only be injected
 * once this module is installed in a parent component.
 */
package ai.sync.fullreport.common.di

import ai.sync.fullreport.common.ui.DataListFragment
import ai.sync.fullreport.common.ui.funding_history_full.FundingHistoryFullFragment
import ai.sync.fullreport.organization.di.OrganizationDetailsFragmentModule
import ai.sync.fullreport.organization.organization_details.OrganizationDetailsActivity
import ai.sync.fullreport.organization.organization_details.OrganizationDetailsFragment
import ai.sync.fullreport.person_details.PersonDetailsFragment
import ai.sync.fullreport.person_details.di.PersonDetailsFragmentModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FullReportExampleModule {
    @ContributesAndroidInjector(
        modules = [
            PersonDetailsFragmentModule::class,
        ]
    )
    abstract fun bindPersonDetailsFragment(): PersonDetailsFragment

    @ContributesAndroidInjector(
        modules = [
            OrganizationDetailsFragmentModule::class
        ]
    )
    abstract fun bindOrganizationDetailsFragment(): OrganizationDetailsFragment

    /**
     * This subcomponent gets the five-adapter MultiTypeAdapter and the ORGANIZATION report type
     * from DataListFragmentModule.
     */
    @ContributesAndroidInjector(
        modules = [
            DataListFragmentModule::class
        ]
    )
    abstract fun bindDataListFragment(): DataListFragment

    /**
     * OrganizationDetailsActivityModule has no import, so Kotlin resolves it from this same
     * package.
     */
    @ContributesAndroidInjector(
        modules = [
            OrganizationDetailsActivityModule::class
        ]
    )
    abstract fun bindOrganizationDetailsActivityy(): OrganizationDetailsActivity

    @ContributesAndroidInjector(
        modules = [
            FundingHistoryFullFragmentModule::class
        ]
    )
    abstract fun bindFundinfHIstoryFullFragment(): FundingHistoryFullFragment
}
