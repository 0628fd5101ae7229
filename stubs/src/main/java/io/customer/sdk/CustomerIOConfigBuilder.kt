// Stand-in for io.customer.android:datapipelines (not served here). Replaces
// io.customer.sdk.CustomerIOConfigBuilder: collects the settings into a CustomerIOConfig.
package io.customer.sdk

import android.app.Application
import io.customer.sdk.core.module.CustomerIOModule
import io.customer.sdk.core.module.CustomerIOModuleConfig
import io.customer.sdk.core.util.CioLogLevel
import io.customer.sdk.data.model.Region

class CustomerIOConfigBuilder(
    private val applicationContext: Application,
    private val cdpApiKey: String
) {
    private var logLevel: CioLogLevel = CioLogLevel.DEFAULT
    private var region: Region = Region.US
    private var migrationSiteId: String? = null
    private val modules = mutableListOf<CustomerIOModule<out CustomerIOModuleConfig>>()

    fun logLevel(level: CioLogLevel): CustomerIOConfigBuilder = apply { logLevel = level }

    fun region(region: Region): CustomerIOConfigBuilder = apply { this.region = region }

    fun migrationSiteId(migrationSiteId: String?): CustomerIOConfigBuilder =
        apply { this.migrationSiteId = migrationSiteId }

    fun <Config : CustomerIOModuleConfig> addCustomerIOModule(module: CustomerIOModule<Config>): CustomerIOConfigBuilder =
        apply { modules.add(module) }

    fun build(): CustomerIOConfig =
        CustomerIOConfig(applicationContext, cdpApiKey, logLevel, region, migrationSiteId, modules.toList())
}
