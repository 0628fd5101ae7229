/*
 * Call lifecycle callbacks on top of ICEManager. The phone number and subscription id may be null,
 * and only the start callback reports the call direction.
 */
package unnamed

import calldetection.ICEManager

interface PhoneCallListener : ICEManager {
    fun onCallStarted(phoneNumber: String?, isIncomingCall: Boolean, subscriptionId: Int?)

    fun onCallEnded(phoneNumber: String?, subscriptionId: Int?)

    fun onCallMissed(phoneNumber: String?, subscriptionId: Int?)

    fun onCallRejected(phoneNumber: String?, subscriptionId: Int?)
}
