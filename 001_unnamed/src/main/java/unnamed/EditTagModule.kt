/*
 * Dagger module that gives ContactArguments built from the contact uuid of EditTagActivity.
 */
package unnamed

import ai.sync.calls.tag.edit.EditTagActivity
import dagger.Module
import dagger.Provides

@Module
class EditTagModule {

    @Provides
    fun provideTagView(activity: EditTagActivity): ContactArguments = ContactArguments(activity.getContactUuid())
}
