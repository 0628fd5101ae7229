/*
 * Members injector for EmptyTextListFragment. injectMembers takes a DiffAdapter from its provider
 * and hands it to injectCallbacks, which stores it in the fragment.
 */
package unnamed;

public final class EmptyTextListFragmentMembersInjector implements MembersInjector<EmptyTextListFragment> {
  private final Provider2<DiffAdapter> callbacksProvider;

  public EmptyTextListFragmentMembersInjector(Provider2<DiffAdapter> callbacksProvider) {
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public void injectMembers(EmptyTextListFragment instance) {
    injectCallbacks(instance, callbacksProvider.get());
  }

  public static void injectCallbacks(EmptyTextListFragment instance, DiffAdapter callbacks) {
    // Assigns the field directly. The fragment's adapter stays unset until this runs.
    instance.adapter = callbacks;
  }
}
