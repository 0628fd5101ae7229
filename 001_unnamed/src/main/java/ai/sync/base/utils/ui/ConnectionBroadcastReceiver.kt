/*
 * A base receiver that reports network connectivity as a boolean and calls onConnectionChanged
 * only when the value differs from the last one it saw. The companion registers instances for the
 * connectivity broadcast, either by hand or tied to a Lifecycle. In the Lifecycle case an observer
 * unregisters that same receiver on ON_DESTROY.
 */
package ai.sync.base.utils.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

abstract class ConnectionBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Register given [ConnectionBroadcastReceiver]
         *
         * Remember to unregister it when fragment destroyed!
         */
        @JvmStatic
        fun registerReceiver(context: Context, receiver: ConnectionBroadcastReceiver) {
            // The receiver is registered as not exported, so apps other than this one cannot send
            // it the broadcast.
            ContextCompat.registerReceiver(context, receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        /**
         * Will register connection receiver right away and unregister it when
         * fragment is destroyed.
         */
        @JvmStatic
        fun registerWithFragment(context: Context,
                                 fragment: Fragment,
                                 onConnectionChanged: (connected: Boolean) -> Unit) {
            registerWithLifeCycleAndAutoUnregister(context, fragment.lifecycle, onConnectionChanged)
        }

        /**
         * Will register connection receiver right away and unregister it when
         * lifecycle is destroyed.
         */
        @JvmStatic
        fun registerWithLifeCycleAndAutoUnregister(context: Context,
                                                   lifecycle: Lifecycle,
                                                   onConnectionChanged: (connected: Boolean) -> Unit) {
            val connectionBroadcastReceiver = object : ConnectionBroadcastReceiver() {
                override fun onConnectionChanged(hasConnection: Boolean) = onConnectionChanged.invoke(hasConnection)
            }

            // Registration and the later unregister in UnregisterObserver both use this
            // application context, because Android requires unregistering on the context that
            // registered. It also means the receiver holds the application context rather than the
            // caller's.
            val contextApplication = context.applicationContext

            registerReceiver(contextApplication, connectionBroadcastReceiver)
            lifecycle.addObserver(UnregisterObserver(contextApplication, connectionBroadcastReceiver))
        }

    }

    /**
     * Starts null, so the first broadcast always reports; after that a run of true, true, false
     * gives callbacks for true and then false only.
     */
    private var lastConnection: Boolean? = null

    abstract fun onConnectionChanged(hasConnection: Boolean)

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra counts as connected, because the default is false.
        val noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
        val hasConnection = !noConnectivity

        if (lastConnection != hasConnection) {
            lastConnection = hasConnection
            onConnectionChanged(hasConnection)
        }
    }

    private class UnregisterObserver(private val context: Context, private val receiver: BroadcastReceiver) : LifecycleObserver {

        /**
         * Unregisters only on ON_DESTROY and never removes itself from the lifecycle.
         */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            context.unregisterReceiver(receiver)
        }
    }
}
