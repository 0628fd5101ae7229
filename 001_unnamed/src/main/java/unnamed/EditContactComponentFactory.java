/*
 * Supplies the edit-contact Arguments for an EditContactActivity by asking EditContactModule for
 * them. Each get fetches the current activity from its provider and asks the module again, so
 * nothing is cached between calls.
 */
package unnamed;

import ai.sync.calls.calls.info.contact.edit.EditContactActivity;
import ai.sync.calls.calls.info.contact.edit.ContactEditInfoViewModel.Arguments;

public final class EditContactComponentFactory implements TypedProvider<Arguments> {
    public final EditContactModule module;

    public final Provider2<EditContactActivity> activityProvider;

    public EditContactComponentFactory(EditContactModule module,
                                       Provider2<EditContactActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static EditContactComponentFactory create(EditContactModule module,
                                                     Provider2<EditContactActivity> activityProvider) {
        return new EditContactComponentFactory(module, activityProvider);
    }

    public static Arguments provideEditContact(EditContactModule instance, EditContactActivity activity) {
        // Returns whatever Preconditions3.checkNotNull gives back for the module's result.
        return Preconditions3.checkNotNull(instance.provideEditContactParams(activity));
    }

    @Override
    public Arguments get() {
        return provideEditContact(module, activityProvider.get());
    }
}
