/*
 * Detects shakes from sensor readings and notifies one optional listener. Each reading's three
 * axes are scaled to units of Earth gravity and combined into a magnitude, and a value above 2.3 g
 * triggers onShake. Every entry point first asks CrashGuard whether this instance is crashing and
 * returns early if so; any throwable is passed to CrashGuard.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    private var listener: OnShakeListener? = null

    fun setListener(listener: OnShakeListener?) {
        if (CrashGuard.isCrashing(this)) return
        try {
            this.listener = listener
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isCrashing(this)) return
        try {
            // Accuracy changes are ignored.
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    override fun onSensorChanged(se: SensorEvent) {
        if (CrashGuard.isCrashing(this)) return
        try {
            // Readings are skipped entirely while no listener is set.
            if (listener != null) {
                val x = se.values[0]
                val y = se.values[1]
                val z = se.values[2]
                val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()

                // gForce will be close to 1 when there is no movement.
                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
                // For example, a device at rest reads about (0, 0, 9.81), which gives roughly 1 g
                // and no shake, while (25, 0, 0) gives about 2.55 g and fires. Every reading above
                // the threshold fires again, so one shake can call onShake several times.
                if (gForce > GRAVITY_THRESHOLD) {
                    listener?.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }

    interface OnShakeListener {
        fun onShake()
    }

    companion object {
        private const val GRAVITY_THRESHOLD = 2.3
    }
}
