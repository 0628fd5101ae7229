package unnamed

import android.content.Context
import android.content.Intent
import io.reactivex.rxjava3.core.Single

/** Builds the intent that opens a downloaded file in a given editor app. */
class OpenWithUseCase(private val context: Context) {
    fun buildIntent(file: Attachment, url: String, packageName: String? = null): Single<Intent> =
        Single.fromCallable { buildOpenIntent(context, file, url, packageName) }
}
