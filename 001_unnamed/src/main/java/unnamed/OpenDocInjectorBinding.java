/*
 * Dagger Android injector contract for OpenDocViewerActivity, with its factory declared as nested
 * Builder.
 */
package unnamed;

import ai.sync.calls.file.feature.viewer.opendoc.OpenDocViewerActivity;

import dagger.android.AndroidInjector;

public abstract interface OpenDocInjectorBinding
    extends AndroidInjector<OpenDocViewerActivity> {
  public abstract interface Builder
      extends AndroidInjector.Factory<OpenDocViewerActivity> {
  }
}
