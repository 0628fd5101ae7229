/*
 * Gives FileListActivity its intent arguments and a presenter built from them and the active
 * contact link.
 */
package unnamed

import ai.sync.calls.file.feature.list.FileListActivity
import android.os.Parcelable

class FileListComponentFactory : ActivityProviders<FileListActivity>() {

    fun createPresenter(
        args: FileListArgs,
        activeContactLink: ActiveContactLink,
    ) = ContactLinkChanges(activeContactLink, FileListArgsMapper.map(args))

    fun readArgs(activity: FileListActivity): FileListArgs {
        // Throws if the extra is missing (!!) or holds another Parcelable type (cast).
        return activity.intent.getParcelableExtra<Parcelable>("key-args")!! as FileListArgs
    }
}
