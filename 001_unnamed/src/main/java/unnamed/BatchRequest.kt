/*
 * Holds one batch of contact uuids with a use source and weakly held result and error callbacks.
 */
package unnamed

import java.lang.ref.WeakReference

data class BatchRequest(
    val uuids: List<String>,
    val mode: ContactRepository3.ContactUseSource,
    val callback: WeakReference<(List<String>, List<String>) -> Unit>,
    val errorCallback: WeakReference<(List<String>, Throwable) -> Unit>,
) : Request2
