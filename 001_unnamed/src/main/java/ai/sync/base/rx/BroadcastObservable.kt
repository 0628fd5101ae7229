/*
 * Wraps a dynamically registered BroadcastReceiver in an RxJava Observable. Subscribing registers
 * a non-exported receiver on the application context, and each matching broadcast is emitted as a
 * BroadcastResult. Disposing the subscription unregisters it. Each subscription gets its own
 * receiver, and both register and unregister run on the main thread. The stream never completes on
 * its own.
 */
package ai.sync.base.rx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import unnamed.BroadcastResult
import unnamed.getActionsTag
import unnamed.reportAction

object BroadcastObservable {
    
    private fun registerReceiver(
        filter: IntentFilter,
        context: Context,
        permission: String?,
        emitter: ObservableEmitter<BroadcastResult>
    ) {
        val actionsTag = filter.getActionsTag()
        // Registering on the application context keeps the receiver from holding a shorter-lived
        // context such as an activity.
        val applicationContext = context.applicationContext
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                reportAction("onReceive:$intent")
                emitter.onNext(BroadcastResult(resultCode, resultData, intent))
            }
        }

        reportAction("registerReceiver: $actionsTag")
        // A null permission places no permission requirement on senders. The null handler delivers
        // onReceive on the main thread. RECEIVER_NOT_EXPORTED blocks broadcasts from other apps.
        ContextCompat.registerReceiver(
            applicationContext,
            receiver,
            filter,
            permission,
            null,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // The receiver lives as long as the subscription
        emitter.setCancellable {
            unregisterReceiver(actionsTag, applicationContext, receiver)
        }
    }

    private fun unregisterReceiver(
        actionsTag: String,
        context: Context,
        receiver: BroadcastReceiver
    ) {
        reportAction("unregisterReceiver:$actionsTag")
        // A failed unregister, for example for a receiver that is already removed, is only logged,
        // so disposal never throws.
        try {
            context.unregisterReceiver(receiver)
        } catch (thr: Throwable) {
            reportAction("unregisterReceiver failed: $thr")
        }
    }

    fun create(
        context: Context,
        intentFilter: IntentFilter,
        permission: String? = null,
    ): Observable<BroadcastResult> = Observable.create<BroadcastResult> {
        // Registration happens per subscriber, so the Observable holds no receiver until someone
        // subscribes.
        registerReceiver(intentFilter, context, permission, it)
    }.subscribeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(AndroidSchedulers.mainThread())

}
