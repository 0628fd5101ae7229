/*
 * A single-method interface, usable as a lambda, that saves price proposal settings as a
 * Completable.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsData
import io.reactivex.rxjava3.core.Completable

fun interface PriceProposalSettingsSaver {

    fun saveSettings(settings: PriceProposalSettingsData): Completable
}
