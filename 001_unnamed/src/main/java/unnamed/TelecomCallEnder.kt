/*
 * Ends the current phone call and reports whether the attempt went through. On API 28 and later it
 * uses TelecomManager, gated on the ANSWER_PHONE_CALLS permission; on older versions it reaches
 * the telephony service through reflection.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat

class TelecomCallEnder(private val context: Context) {
    fun endCall(): Boolean {
        if (Build.VERSION.SDK_INT >= 28) {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            val permissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) ==
                    PackageManager.PERMISSION_GRANTED
            if (permissionGranted) {
                telecomManager.endCall()
                // Returns true once endCall has been invoked, whatever that call itself returns.
                return true
            } else {
                return false
            }
        } else {
            try {
                val clazz = Class.forName("com.android.internal.telephony.ITelephony")
                // Takes the first nested class of the interface, whose asInterface later wraps the
                // phone binder.
                val innerClazz = clazz.classes[0]

                val serviceManagerClazz = Class.forName("android.os.ServiceManager")
                val serviceManagerNativeClazz = Class.forName("android.os.ServiceManagerNative")
                val getService = serviceManagerClazz.getMethod("getService", *arrayOf<Class<*>>(String::class.java))
                val tempInterfaceMethod = serviceManagerNativeClazz.getMethod("asInterface", *arrayOf<Class<*>>(IBinder::class.java))
                // A local Binder is passed to asInterface to obtain a service manager object, and
                // its getService("phone") yields the phone binder.
                val binder = Binder()
                binder.attachInterface(null, "fake")
                val serviceManager = tempInterfaceMethod.invoke(null, *arrayOf<Any>(binder))
                val getPhoneTemp = getService.invoke(serviceManager, "phone") as IBinder
                val myStub = innerClazz.getMethod("asInterface", IBinder::class.java).invoke(null, getPhoneTemp)
                clazz.getMethod("endCall").invoke(myStub)

                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }
    }
}
