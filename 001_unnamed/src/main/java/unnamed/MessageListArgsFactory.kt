/*
 * Reads ContactMessageListArgs from an activity's intent under NOTE_LIST_INFO and pairs the active
 * contact link with the link carried in those args.
 */
package unnamed

import ai.sync.calls.businesscard.feature.contactmessagelist.MessageListActivity
import android.os.Parcelable

class MessageListArgsFactory {

    fun createNoteListPresenter(
        args: ContactMessageListArgs,
        activeContactLink: ActiveContactLink
    ): ContactLinkChanges {
        return ContactLinkChanges(activeContactLink, args.contactLink())
    }

    fun extractArgs(activity: MessageListActivity): ContactMessageListArgs {
        // This throws if the extra is absent (the !!) or holds another Parcelable type (the cast).
        return activity.intent.getParcelableExtra<Parcelable>(NOTE_LIST_INFO)!! as ContactMessageListArgs
    }
}

const val NOTE_LIST_INFO = "note_list_info"
