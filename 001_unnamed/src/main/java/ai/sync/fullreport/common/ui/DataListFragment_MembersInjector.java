/*
 * Gives a DataListFragment its MultiTypeAdapter by fetching one from adapterProvider and storing
 * it in the fragment's adapter field.
 */
package ai.sync.fullreport.common.ui;

import unnamed.MembersInjector;
import unnamed.MultiTypeAdapter;
import unnamed.Provider2;

public final class DataListFragment_MembersInjector implements MembersInjector<DataListFragment> {
  private final Provider2<MultiTypeAdapter> adapterProvider;

  private DataListFragment_MembersInjector(Provider2<MultiTypeAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DataListFragment> create(Provider2<MultiTypeAdapter> adapterProvider) {
    return new DataListFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(DataListFragment instance) {
    // A new get happens on every injectMembers call. Injecting the same fragment twice replaces
    // its adapter with whatever the provider returns at that point.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(DataListFragment instance, MultiTypeAdapter adapter) {
    instance.adapter = adapter;
  }
}
