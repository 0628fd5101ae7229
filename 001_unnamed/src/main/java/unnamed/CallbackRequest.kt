/*
 * Bundles a UUID and a use mode with weakly held success and error callbacks as a Request2.
 */
package unnamed

import java.lang.ref.WeakReference

data class CallbackRequest(
    val uuid: String,
    val mode: ContactRepository3.ContactUseSource,
    val callback: WeakReference<Function2<String, String, Unit>>,
    val errorCallback: WeakReference<Function2<String, Throwable, Unit>>
) : Request2
