/*
 * Battery and power snapshot with defaults for unknown state, plus a mapping of BatteryManager
 * status codes to an enum.
 */
package unnamed

import android.os.BatteryManager

data class SystemInfo(
    val batteryFullOrCharging: Boolean = false,
    val batteryLevel: Int = -1,
    val powerSaveMode: Boolean = false,
    val onExternalPowerSource: Boolean = false
) {
    enum class BatteryStatus {
        UNKNOWN,
        CHARGING,
        DISCHARGING,
        NOT_CHARGING,
        FULL;

        companion object {
            /**
             * Any code not listed, BATTERY_STATUS_UNKNOWN included, maps to UNKNOWN; for example
             * BATTERY_STATUS_FULL gives FULL.
             */
            fun fromStatusCode(status: Int): BatteryStatus = when (status) {
                BatteryManager.BATTERY_STATUS_CHARGING -> CHARGING
                BatteryManager.BATTERY_STATUS_DISCHARGING -> DISCHARGING
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> NOT_CHARGING
                BatteryManager.BATTERY_STATUS_FULL -> FULL
                else -> UNKNOWN
            }
        }
    }
}
