/*
 * Dagger Android injector subcomponent for FileListActivity, with the nested factory type that
 * creates it.
 */
package unnamed;

import ai.sync.calls.file.feature.list.FileListActivity;

public interface FileListSubcomponent extends dagger.android.AndroidInjector<FileListActivity> {
    interface FileListSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<FileListActivity> { }
}
