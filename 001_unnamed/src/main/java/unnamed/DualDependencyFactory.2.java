/*
 * Builds a ContactUsageTracker from a WorkspacePrefs and a ContactUsedHandler. get pulls a value
 * from both providers on every call and passes them to newInstance, which calls the constructor.
 * create is a static wrapper around this factory's constructor.
 */
package unnamed;

public final class DualDependencyFactory implements TypedProvider<ContactUsageTracker> {
  public final Provider2<WorkspacePrefs> firstProvider;

  public final Provider2<ContactUsedHandler> secondProvider;

  public DualDependencyFactory(Provider2<WorkspacePrefs> firstProvider,
      Provider2<ContactUsedHandler> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ContactUsageTracker get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static DualDependencyFactory create(Provider2<WorkspacePrefs> firstProvider,
      Provider2<ContactUsedHandler> secondProvider) {
    return new DualDependencyFactory(firstProvider, secondProvider);
  }

  public static ContactUsageTracker newInstance(WorkspacePrefs firstValue, ContactUsedHandler secondValue) {
    return new ContactUsageTracker(firstValue, secondValue);
  }
}
