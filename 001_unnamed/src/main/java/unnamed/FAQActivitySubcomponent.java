/*
 * Dagger Android subcomponent that injects FAQActivity; its nested Builder serves as the
 * AndroidInjector factory.
 */
package unnamed;

import ai.sync.calls.menu.faq.FAQActivity;

import dagger.android.AndroidInjector;

public interface FAQActivitySubcomponent extends AndroidInjector<FAQActivity> {

    public static interface Builder extends AndroidInjector.Factory<FAQActivity> {
    }
}
