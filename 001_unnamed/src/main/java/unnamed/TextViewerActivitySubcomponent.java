/*
 * Dagger Android injector for TextViewerActivity, with a nested factory interface named Builder
 * and no members of its own.
 */
package unnamed;

import ai.sync.calls.file.feature.viewer.text.TextViewerActivity;

public interface TextViewerActivitySubcomponent extends dagger.android.AndroidInjector<TextViewerActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<TextViewerActivity> {
    }
}
