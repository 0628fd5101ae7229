/*
 * Dagger Android injector for SendSmsDialogFragment, with nested factory type Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract interface ModuleInjectorBinding
    extends AndroidInjector<SendSmsDialogFragment> {
  public abstract interface Builder
      extends AndroidInjector.Factory<SendSmsDialogFragment> {
  }
}
