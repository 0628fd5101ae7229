/*
 * Loads price proposal settings as a Single from a saved Bundle; the Bundle may be null.
 */
package unnamed

import android.os.Bundle
import io.reactivex.rxjava3.core.Single

interface SavedStateLoader {
    fun loadState(savedInstanceState: Bundle?): Single<PriceProposalSettings>
}
