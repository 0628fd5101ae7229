package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Date

/**
 * The network clock behind TrueTimeProvider (TrueTime): sync asks the hosts of the NTP pool for the
 * time over SNTP, on ioDispatcher, and again every syncIntervalInMillis; the offset of the device
 * clock from the answer is kept. Before a first answer, nowSafely gives the device time when the
 * config returns safely when uninitialized, and null otherwise.
 */
class TrueTimeClock(
    private val ntpConfig: NtpConfig,
    ioDispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    @Volatile
    private var offsetMillis: Long? = null

    fun hasNtpTime(): Boolean = offsetMillis != null

    fun nowSafely(): Date? {
        val offset = offsetMillis ?: return if (ntpConfig.returnSafelyWhenUninitialized) Date() else null
        return Date(System.currentTimeMillis() + offset)
    }

    /**
     * Runs until the returned job is cancelled; a round with no answer from any host is tried
     * again after a minute.
     */
    fun sync(): Job = scope.launch {
        while (isActive) {
            val offset = ntpConfig.ntpHostPool.firstNotNullOfOrNull { host -> requestOffset(host) }
            if (offset != null) offsetMillis = offset
            delay(if (offset != null) ntpConfig.syncIntervalInMillis else RETRY_DELAY_MILLIS)
        }
    }

    // One SNTP exchange (RFC 4330): the clock offset is ((t1 - t0) + (t2 - t3)) / 2.
    private fun requestOffset(host: String): Long? = runCatching {
        DatagramSocket().use { socket ->
            socket.soTimeout = ntpConfig.connectionTimeoutInMillis
            val buffer = ByteArray(NTP_PACKET_SIZE)
            buffer[0] = NTP_CLIENT_MODE_VERSION_3
            val requestTime = System.currentTimeMillis()
            writeTimestamp(buffer, TRANSMIT_TIME_OFFSET, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(host), NTP_PORT))
            socket.receive(DatagramPacket(buffer, buffer.size))
            val responseTime = System.currentTimeMillis()
            check(
                (buffer[0].toInt() and 0x7) == NTP_SERVER_MODE &&
                    (buffer[1].toInt() and 0xff) != 0 &&
                    read32(buffer, TRANSMIT_TIME_OFFSET) != 0L
            )
            val receiveTime = readTimestamp(buffer, RECEIVE_TIME_OFFSET)
            val transmitTime = readTimestamp(buffer, TRANSMIT_TIME_OFFSET)
            ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2
        }
    }.getOrNull()

    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L
    }

    private fun writeTimestamp(buffer: ByteArray, offset: Int, millis: Long) {
        val seconds = millis / 1000 + SECONDS_1900_TO_1970
        val fraction = millis % 1000 * 0x100000000L / 1000
        for (i in 0 until 4) {
            buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    private fun read32(buffer: ByteArray, offset: Int): Long =
        (0 until 4).fold(0L) { value, i -> (value shl 8) or (buffer[offset + i].toLong() and 0xff) }

    private companion object {
        const val NTP_PORT = 123
        const val NTP_PACKET_SIZE = 48
        const val NTP_CLIENT_MODE_VERSION_3: Byte = 0x1b
        const val NTP_SERVER_MODE = 4
        const val RECEIVE_TIME_OFFSET = 32
        const val TRANSMIT_TIME_OFFSET = 40
        const val SECONDS_1900_TO_1970 = 2208988800L
        const val RETRY_DELAY_MILLIS = 60_000L
    }
}
