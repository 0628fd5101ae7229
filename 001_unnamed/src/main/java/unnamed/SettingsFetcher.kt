/*
 * Turns an active flag into a pair of availability and active flag. When active, it derives a slug
 * from the email and asks the presenter's use case whether the slug is available. FlagPairMapper
 * then yields (available, true).
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class SettingsFetcher(
    private val presenter: BusinessCardEditPresenter,
    private val email: String,
) : Function<Boolean, SingleSource<Pair<Boolean, Boolean>>> {
        override fun apply(isActive: Boolean): SingleSource<Pair<Boolean, Boolean>> {
            return if (isActive) {
                val slug = extractSiteSlug(email)
                presenter.checkIfSlugIsAvailableUseCase
                    .checkSlugAvailability(slug)
                    .map(FlagPairMapper(isActive))
            } else {
                // When inactive, no check is made and (false, false) is emitted right away.
                Single.just(Pair(false, isActive))
            }
        }

    }
