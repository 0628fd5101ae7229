/*
 * Provides the note list screen's arguments from its launching intent and builds the contact link
 * changes from them.
 */
package unnamed

import ai.sync.calls.note.list.NoteListActivity
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides

@Module
class NoteListModule {

    @Provides
    fun providePresenter(args: NoteListArgs, activeContactLink: ActiveContactLink): ContactLinkChanges =
            activeContactLink.run {
                ContactLinkChanges(this, args.contactLink())
            }

    @Provides
    fun provideActivity(activity: NoteListActivity): FragmentActivity = activity

    @Provides
    fun provideArgs(activity: NoteListActivity): NoteListArgs {
        val intent = activity.intent
        // Throws if the intent has no "note_list_info" extra, so the activity must be started with
        // it.
        return intent.getParcelableExtra<NoteListArgs>("note_list_info")!!
    }
}
