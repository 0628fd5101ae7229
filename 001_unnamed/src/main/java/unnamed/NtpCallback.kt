package unnamed

import java.net.InetAddress
import java.util.Date

/**
 * Hears each step of a network time sync: the hosts and addresses it uses, the samples and the
 * result it gets, and what went wrong.
 */
internal interface NtpCallback {
    fun onAddressAdded(address: InetAddress)

    fun onAddressRemoved(address: InetAddress)

    fun onAddressSelected(ipHost: InetAddress)

    fun onDelay(delayInMillis: Long)

    fun onError(address: InetAddress, exception: Exception)

    fun onFailure(throwable: Throwable)

    fun onException(exception: Exception)

    fun onError(exception: Exception)

    fun onHostsResolved(ntpHost: String, ipList: List<InetAddress>)

    fun onNtpResult(ntpResult: LongArray)

    fun onParams(params: NtpConfig)

    fun onSamples(ntpResult: LongArray)

    fun onStart()

    fun onTrueTimeReceived(trueTime: Date)
}
