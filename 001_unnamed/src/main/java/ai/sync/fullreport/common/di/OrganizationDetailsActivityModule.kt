package ai.sync.fullreport.common.di

import dagger.Module

/**
 * The organization details screen's own module. The activity injects only its auth state
 * delegate, which the host graph provides, so this module adds no bindings of its own.
 */
@Module
class OrganizationDetailsActivityModule
