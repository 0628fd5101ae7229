/*
 * Declares what an implementer must provide: rendering a ContactDialogRequest, showing loading,
 * closing, refreshing and hiding the keyboard, plus actions on a contact addressed by uuid or
 * phone number. checkPermission and pickValue return their results through callbacks, a Boolean
 * and a picked string.
 */
package unnamed

interface ContactCallContract : ContactShareListener, ActionsListenerDefaults {
    fun render(state: ContactDialogRequest)
    fun close()
    fun refresh()
    fun dialPhone(phone: String)
    fun startCall(callUuid: String, contactUuid: String, contactWorkspaceId: String, phone: String)
    fun copyContact(contactUuid: String)
    fun showCallDetails(callUuid: String, contactUuid: String, phoneNumber: String)
    fun openContact(contactUuid: String)
    fun selectContact(contactUuid: String)
    fun checkPermission(resultListener: (Boolean) -> Unit)
    fun showMeetingInfo(contactMeetingInfo: ContactMeetingInfo)
    fun showLoading()
    fun removeContact(contactUuid: String)
    fun pickValue(callback: (String) -> Unit)
    fun showContactCard(phoneNumber: String, name: String, jobTitle: String)
    fun hideKeyboard()
}
