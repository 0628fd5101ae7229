/*
 * Turns Android network callbacks into an Observable of booleans: true when a network with
 * validated, unrestricted internet becomes available, and false when such a network is lost. The
 * callback is registered on subscription and unregistered on disposal, both on the main thread.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

object NetworkMonitor {

    // Observe network connectivity
    fun observeNetwork(context: Context): Observable<Boolean> {
        // No value is emitted at subscription, so the first item arrives only with a callback
        // event, and the stream never completes by itself.
        return Observable.create<Boolean> { emitter ->
            registerCallback(context, emitter)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

    }


    private fun registerCallback(context: Context, emitter: ObservableEmitter<Boolean>) {

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = NetworkStateCallback(emitter)

        val req = NetworkRequest.Builder().apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        connectivityManager.registerNetworkCallback(req.build(), networkCallback)

        // Clean up when observable is disposed
        emitter.setCancellable {
            unregisterCallback(connectivityManager, networkCallback)
        }
    }

    private fun unregisterCallback(

        connectivityManager: ConnectivityManager, networkCallback: NetworkStateCallback
    ) {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private class NetworkStateCallback(private val emitter: ObservableEmitter<Boolean>) :
        ConnectivityManager.NetworkCallback() {
        /**
         * Called once per matching network, so several networks can each emit true, and losing any
         * one of them emits false.
         */
        override fun onAvailable(network: Network) {
            emitter.onNext(true)
        }

        override fun onLost(network: Network) {
            emitter.onNext(false)
        }


    }

}
