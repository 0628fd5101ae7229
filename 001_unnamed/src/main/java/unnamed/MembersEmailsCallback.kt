/*
 * Callback that receives a list of member emails, which may be null.
 */
package unnamed

interface MembersEmailsCallback {
    fun onMembersEmails(membersEmails: List<String>?)
}
