/*
 * Dagger Android injector contract for SendSmsInputDialogFragment, with a nested factory that
 * creates it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface SubcomponentInjector extends AndroidInjector<SendSmsInputDialogFragment> {
  interface Builder extends AndroidInjector.Factory<SendSmsInputDialogFragment> {
  }
}
