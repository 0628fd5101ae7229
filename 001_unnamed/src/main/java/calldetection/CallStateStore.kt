package calldetection

import android.app.Service
import android.telephony.TelephonyManager
import androidx.core.app.ServiceCompat

/** The last state of each ongoing call; once every call is back to IDLE the service is no longer needed and stops. */
class CallStateStore {
    private val calls = mutableMapOf<Int, CallStateEvent>()

    @Synchronized
    fun update(service: Service, event: CallStateEvent) {
        if (event.state == TelephonyManager.CALL_STATE_IDLE) calls.remove(event.callId) else calls[event.callId] = event
        if (calls.isEmpty() && event.callId > 0) {
            Logger.log("CallStateStore", "all calls ended")
            ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
            service.stopSelf()
        }
    }

    @Synchronized
    fun clear() {
        calls.clear()
    }
}
