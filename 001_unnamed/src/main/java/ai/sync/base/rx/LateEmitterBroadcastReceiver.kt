/*
 * Forwards each received broadcast as a BroadcastResult to an emitter that is assigned after
 * construction.
 */
package ai.sync.base.rx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.rxjava3.core.ObservableEmitter
import unnamed.BroadcastResult
import unnamed.reportAction

class LateEmitterBroadcastReceiver : BroadcastReceiver() {
    /**
     * Must be assigned before the first broadcast arrives, or onReceive throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emitter: ObservableEmitter<BroadcastResult>

    override fun onReceive(context: Context, intent: Intent) {
        reportAction("onReceive:$intent")
        emitter.onNext(BroadcastResult(resultCode, resultData, intent))
    }
}
