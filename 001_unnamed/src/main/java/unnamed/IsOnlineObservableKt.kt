package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.rxjava3.core.Observable

/**
 * Emits whether the device is online now, and again whenever the default network comes or goes;
 * the network callback is unregistered when the subscription is disposed.
 */
fun isOnlineObservable(context: Context): Observable<Boolean> = Observable.create { emitter ->
    val appContext = context.applicationContext
    val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            emitter.onNext(true)
        }

        override fun onLost(network: Network) {
            emitter.onNext(NetworkChecker.isNetworkAvailable(appContext))
        }
    }
    emitter.onNext(NetworkChecker.isNetworkAvailable(appContext))
    manager.registerDefaultNetworkCallback(callback)
    emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
}
