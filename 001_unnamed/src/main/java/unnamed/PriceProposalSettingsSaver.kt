package unnamed

import io.reactivex.rxjava3.core.Completable

/**
 * Single-method interface, so a lambda returning the save Completable can implement it.
 */
fun interface PriceProposalSettingsSaver {

    fun saveSettings(settings: PriceProposalSettings): Completable
}
