/*
 * RxJava function that turns a streamed export's Uri into a share Intent through
 * CsvIntentFactory.createCsvIntent.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class StreamUriIntentMapper(private val shareIntent: CsvIntentFactory) : Function<Uri, Single<Intent>> {
    override fun apply(uri: Uri): Single<Intent> {
        return shareIntent.createCsvIntent(uri)
    }
}
