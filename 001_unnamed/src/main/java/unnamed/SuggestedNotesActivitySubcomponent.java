/*
 * Dagger Android injector for SuggestedNotesActivity, with a nested Factory that creates injectors
 * for that activity type.
 */
package unnamed;

import ai.sync.calls.search.suggestion.notes.SuggestedNotesActivity;

import dagger.android.AndroidInjector;

public interface SuggestedNotesActivitySubcomponent extends AndroidInjector<SuggestedNotesActivity> {

    interface Factory extends AndroidInjector.Factory<SuggestedNotesActivity> {
    }
}
