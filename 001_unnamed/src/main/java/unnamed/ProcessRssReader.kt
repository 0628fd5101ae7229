/*
 * Reads the process status file and turns the first VmRSS value, given in kilobytes, into bytes.
 * It returns null when the file is missing or unreadable or no line matches.
 */
package unnamed

import java.io.File

class ProcessRssReader(
    val statusFile: File = STATUS_FILE,
) : ValueProvider2<Double?> {

    companion object {
        val STATUS_FILE = File("/proc/self/status")
        val VM_RSS_REGEX = Regex("""VmRSS:\s+(\d+) kB""")
    }

    override val value: Double?
        get() {
            if (!statusFile.existsSafely() || !statusFile.canReadSafely()) return null

            // For example, the line "VmRSS:   2048 kB" yields "2048", which becomes 2097152.0.
            val line = statusFile.readLinesSafely()
                ?.mapNotNull { VM_RSS_REGEX.find(it)?.groupValues?.getOrNull(1) }
                ?.firstOrNull()

            val rssKb = line?.toDoubleOrNull() ?: return null
            return rssKb * 1024 // convert to bytes
        }
}
