package unnamed

/** Told of each stage of a phone call. */
interface Notifier {
    fun onIncomingCall(phoneNumber: String)

    fun onOutgoingCall(phoneNumber: String)

    fun onCallAnswered(phoneNumber: String)

    fun onCallFinished(phoneNumber: String, isIncomingCall: Boolean)
}
