// Stand-in for io.customer.android:datapipelines (not served here). Replaces io.customer.sdk.CustomerIOConfig:
// the settings CustomerIO.initialize takes.
package io.customer.sdk

import android.app.Application
import io.customer.sdk.core.module.CustomerIOModule
import io.customer.sdk.core.module.CustomerIOModuleConfig
import io.customer.sdk.core.util.CioLogLevel
import io.customer.sdk.data.model.Region

data class CustomerIOConfig(
    val applicationContext: Application,
    val cdpApiKey: String,
    val logLevel: CioLogLevel = CioLogLevel.DEFAULT,
    val region: Region = Region.US,
    val migrationSiteId: String? = null,
    val modules: List<CustomerIOModule<out CustomerIOModuleConfig>> = emptyList()
)
