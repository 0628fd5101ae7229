/*
 * Ignores every NTP event, result and error reported to it. Being an object, one stateless
 * instance is shared by all callers that want no reporting.
 */
package unnamed

import java.net.InetAddress
import java.util.Date

/**
 * A no-op (no-operation) implementation of the NTP callback
 */
internal object NoOpNtpCallback : NtpCallback {
  override fun onAddressAdded(address: InetAddress) {}

  override fun onAddressRemoved(address: InetAddress) {}

  override fun onAddressSelected(ipHost: InetAddress) {}

  override fun onDelay(delayInMillis: Long) {}

  override fun onError(address: InetAddress, exception: Exception) {}

  override fun onFailure(throwable: Throwable) {}

  override fun onException(exception: Exception) {}

  /**
   * Both onError overloads, with or without an address, drop the exception.
   */
  override fun onError(exception: Exception) {}

  override fun onHostsResolved(ntpHost: String, ipList: List<InetAddress>) {}

  override fun onNtpResult(ntpResult: LongArray) {}

  override fun onParams(params: NtpConfig) {}

  override fun onSamples(ntpResult: LongArray) {}

  override fun onStart() {}

  override fun onTrueTimeReceived(trueTime: Date) {}
}
