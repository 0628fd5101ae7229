/*
 * Assigns the adapter and navigation fields of a DialpadFragment directly. Each method sets one
 * field and leaves the other untouched.
 */
package unnamed;

import ai.sync.calls.dialer.feature.dialpad.DialpadFragment;

public final class DialpadFieldInjector {
  public static void injectAdapter(DialpadFragment instance, DelegatingDiffAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNavigation(DialpadFragment instance, ContactPhoneActions navigation) {
    instance.navigation = navigation;
  }
}
