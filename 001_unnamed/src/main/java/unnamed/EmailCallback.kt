/*
 * A single callback that receives a sender address and the list of emails.
 */
package unnamed

interface EmailCallback {

    fun onEmailsReceived(emailFrom: String, emails: List<String>)

}
