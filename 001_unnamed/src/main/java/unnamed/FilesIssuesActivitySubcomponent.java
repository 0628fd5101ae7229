/*
 * Dagger Android injector for FilesIssuesActivity, with a nested factory interface named Builder
 * and no members of its own.
 */
package unnamed;

import ai.sync.calls.file.feature.issues.FilesIssuesActivity;

public interface FilesIssuesActivitySubcomponent extends dagger.android.AndroidInjector<FilesIssuesActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<FilesIssuesActivity> {
    }
}
