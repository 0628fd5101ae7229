package unnamed

import java.io.File

/**
 * This [ValueProvider] also provides value in [Double] format. It gets
 * it hacking into Linux internals and splitting its process' status file.
 *
 * The returned value is the time of CPU spent in user code, measured in clock ticks.
 *
 * If the required data is not present or invalid, [ProcCpuTimeProvider.value] returns `<null>`.
 */
class ProcCpuTimeProvider(
        private val statFile: File = DEFAULT_STAT_FILE
): ValueProvider<Double> {
    /**
     * Tries to get the Double value from [statFile].
     */
    override val value: Double?
        get() = if (statFile.existsSafe() && statFile.canReadSafe()) {
            // Fields are split on single spaces. Index 13 is the 14th field, user-mode CPU time
            // (utime) in /proc stat.
            statFile.readTextSafe()?.split(' ')?.run {
                // Fewer than 14 fields, or a non-numeric value, gives null.
                if (size > 13)
                    this[13].toDoubleOrNull()
                else null
            }
        } else {
            // A file that is missing or unreadable also yields null.
            null
        }

    companion object {
        /**
         * Default stats file location.
         */
        val DEFAULT_STAT_FILE =
                File("/proc/self/stat")
    }
}
