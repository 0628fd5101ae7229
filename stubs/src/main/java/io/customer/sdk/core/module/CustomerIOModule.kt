// Stand-in for io.customer.android:core (not served here). Replaces io.customer.sdk.core.module.CustomerIOModule
// and CustomerIOModuleConfig: an SDK module (e.g. push) that CustomerIO.initialize starts.
package io.customer.sdk.core.module

interface CustomerIOModuleConfig

interface CustomerIOModule<Config : CustomerIOModuleConfig> {
    val moduleName: String
    val moduleConfig: Config
    fun initialize()
}
