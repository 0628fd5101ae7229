/*
 * Builds a share intent for a CSV Uri with the text/csv type; the intent is created when
 * createCsvIntent is called, not on subscription.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.rxjava3.core.Single

class CsvIntentFactory(private val context: Context) {

    fun createCsvIntent(uri: Uri): Single<Intent> {
        return Single.just(createShareIntent(context, uri, "text/csv"))
    }
}
