/*
 * Builds analytics attributes from fixed params plus an account type and a published card URL, for
 * use as an Rx map step.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal class ReportParamsMapper(private val params: Map<String, String>) :
    Function<Pair<UserPropertiesProvider.AccountType, OptionalValue<String>>, Map<String, String>> {
    fun buildParams(pair: Pair<UserPropertiesProvider.AccountType, OptionalValue<String>>): Map<String, String> {
        val accountType = pair.first
        val optionalPublishedUrl = pair.second
        return AnalyticsBuilder()
            .withAttributes(params)
            .withAccountType(accountType.analyticsName())
            .withBusinessCardUrl(optionalPublishedUrl.getValueOrNull() ?: "none")
            .build()
    }

    override fun apply(t: Pair<UserPropertiesProvider.AccountType, OptionalValue<String>>): Map<String, String> {
        return buildParams(t)
    }
}
