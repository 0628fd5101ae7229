/*
 * Operations to show a note for a nullable contact, dismiss it and set a result listener.
 */
package unnamed

internal interface NoteCallbacks {
    
    fun showNote(contact: ContactCallContract?)
    fun dismiss()
    fun setResultListener(listener: DialogController?)
}
