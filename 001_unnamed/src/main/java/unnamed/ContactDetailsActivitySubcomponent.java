/*
 * Dagger Android subcomponent that injects ContactDetailsActivity, created through its nested
 * Builder factory.
 */
package unnamed;

import ai.sync.calls.activity.call.info.ContactDetailsActivity;

import dagger.android.AndroidInjector;

public interface ContactDetailsActivitySubcomponent extends AndroidInjector<ContactDetailsActivity> {

    public static interface Builder extends AndroidInjector.Factory<ContactDetailsActivity> {
    }
}
