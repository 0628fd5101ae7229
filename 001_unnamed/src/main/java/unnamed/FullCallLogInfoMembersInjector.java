/*
 * Injects the adapter by assigning it straight to the fragment's adapter field.
 */
package unnamed;

import ai.sync.calls.calls.info.log.full.FullCallLogInfoFragment;

public final class FullCallLogInfoMembersInjector {
  public static void injectAdapter(FullCallLogInfoFragment instance, DiffAdapter adapter) {
    instance.adapter = adapter;
  }
}
