/*
 * Service request client created from an auth request's client and request ids; every received
 * bundle is ignored.
 */
package unnamed

import android.content.Context
import android.os.Bundle

class RequestBundleHandler(context: Context, request: AuthClient.Request) : ServiceRequestClient(
    context, 65536, 65537, 20121101, request.clientId, request.requestId
) {

    override fun onBundleReceived(data: Bundle) {

    }

}
