/*
 * Dagger Android injector contract for WorkspaceSubcomponentBuilder, paired with a nested factory
 * interface that creates the injector.
 */
package unnamed;

import ai.sync.calls.stream.workspace.ui.WorkspaceSubcomponentBuilder;

import dagger.android.AndroidInjector;

public interface SubcomponentInjector2 extends AndroidInjector<WorkspaceSubcomponentBuilder> {
  interface Builder extends AndroidInjector.Factory<WorkspaceSubcomponentBuilder> {
  }
}
