/*
 * An Rx mapping step that puts updated files into copies of the contacts it was given.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class ContactFileMerger(
    private val contacts: List<Contact>
) : Function<List<FileModel>, List<Contact>> {

    override fun apply(updatedFiles: List<FileModel>): List<Contact> {
        // Each file becomes the first updated file with the same uuid, or stays as it was if none
        // matches.
        return contacts.map { contact ->
            contact.copy(
                files = contact.files.map { file ->
                    updatedFiles.firstOrNull { updatedFile -> updatedFile.uuid == file.uuid } ?: file
                }
            )
        }
    }
}
