/*
 * Builds a new ContactGroupSyncer on each get() from a Context and a ContactGroupsReader, both
 * fetched from providers. The constructor and create only store the providers. newInstance builds
 * the syncer directly for callers that already hold both values.
 */
package unnamed;

import android.content.Context;

public final class ContextStoreFactory implements TypedProvider<ContactGroupSyncer> {
  public final Provider2<Context> contextProvider;

  public final Provider2<ContactGroupsReader> storeProvider;

  public ContextStoreFactory(Provider2<Context> contextProvider,
      Provider2<ContactGroupsReader> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static ContextStoreFactory create(Provider2<Context> contextProvider,
      Provider2<ContactGroupsReader> storeProvider) {
    return new ContextStoreFactory(contextProvider, storeProvider);
  }

  public static ContactGroupSyncer newInstance(Context context,
      ContactGroupsReader store) {
    return new ContactGroupSyncer(context, store);
  }

  @Override
  public ContactGroupSyncer get() {
    // The context provider is asked before the store provider. Both are asked again on every call.
    return newInstance(contextProvider.get(), storeProvider.get());
  }
}
