/*
 * Callbacks for an NTP lookup: the raw numeric result, the config in use, delays, host resolution,
 * and separate error and failure paths.
 */
package unnamed

import java.net.InetAddress

/**
 * Listener for Ntp events.
 *
 */
interface NtpListener : AddressListener, BaseListener {

    fun onNtpResult(ntpResult: LongArray)

    fun onParams(params: NtpConfig)

    fun onError(e: Exception)

    fun onFailure(t: Throwable)

    fun onDelay(delayInMillis: Long)

    fun onHostsResolved(ntpHost: String, ipList: List<InetAddress>)

    fun onHostAddress(ipHost: InetAddress)

    fun onException(e: Exception)

}
