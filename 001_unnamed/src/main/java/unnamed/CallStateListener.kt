/*
 * Callback receiving a call state, its subscription id and an optional phone number.
 */
package unnamed

interface CallStateListener {
	fun onCallStateChanged2(state: Int, subscriptionId: Int, phoneNumber: String?)
}
