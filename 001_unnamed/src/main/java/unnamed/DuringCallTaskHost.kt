/*
 * Declares the callbacks a during-call task screen needs from its host: dismissing the call,
 * contact selection, tags and task LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData

interface DuringCallTaskHost : NoteDeleter, FileCallback {
    fun dismissCall()
    fun registerListener(listener: ContactActionsView3?)
    fun getTasks(): LiveData<SuggestInfoDM>
    fun showTaskList()
    fun getTabCount(): LiveData<Int>
    fun selectContact(contactUuid: String)
    fun clearSelection()
    fun addTag(tagItem: TagItem)
}
