/*
 * Obtains the business card editor view from the module's createPresenter for the given activity
 * and fragment, passing it through Preconditions3.checkNotNull before returning.
 */
package unnamed;

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardFragment;

public final class EditBusinessCardProvider {

    public static BusinessCardEditorView provide(
            EditBusinessCardModule instance,
            EditBusinessCardActivity activity,
            EditBusinessCardFragment arguments) {
        return Preconditions3.checkNotNull(instance.createPresenter(activity, arguments));
    }
}
