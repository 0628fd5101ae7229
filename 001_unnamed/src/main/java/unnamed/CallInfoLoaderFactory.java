/*
 * Builds a CallInfoLoader from three providers. Each call to get reads every provider once and
 * passes the values to newInstance in constructor order, so each call returns a new loader. create
 * and the constructor do the same thing; create only wraps new.
 */
package unnamed;

public final class CallInfoLoaderFactory implements TypedProvider<CallInfoLoader> {
  public final Provider2<AfterCallPresenter.CallArguments> callArgumentsProvider;

  public final Provider2<ContactLinkChanges> contactLinkChangesProvider;

  public final Provider2<CallInfoUseCase> callInfoUseCaseProvider;

  public CallInfoLoaderFactory(Provider2<AfterCallPresenter.CallArguments> callArgumentsProvider,
      Provider2<ContactLinkChanges> contactLinkChangesProvider, Provider2<CallInfoUseCase> callInfoUseCaseProvider) {
    this.callArgumentsProvider = callArgumentsProvider;
    this.contactLinkChangesProvider = contactLinkChangesProvider;
    this.callInfoUseCaseProvider = callInfoUseCaseProvider;
  }

  public static CallInfoLoaderFactory create(Provider2<AfterCallPresenter.CallArguments> callArgumentsProvider,
      Provider2<ContactLinkChanges> contactLinkChangesProvider, Provider2<CallInfoUseCase> callInfoUseCaseProvider) {
    return new CallInfoLoaderFactory(callArgumentsProvider, contactLinkChangesProvider, callInfoUseCaseProvider);
  }

  /**
   * Takes values that are already resolved, so a loader can be built without providers.
   */
  public static CallInfoLoader newInstance(AfterCallPresenter.CallArguments callArguments,
      ContactLinkChanges contactLinkChanges, CallInfoUseCase callInfoUseCase) {
    return new CallInfoLoader(callArguments, contactLinkChanges, callInfoUseCase);
  }

  @Override
  public CallInfoLoader get() {
    // Providers are read in argument order: call arguments, contact link changes, then the call
    // info use case.
    return newInstance(callArgumentsProvider.get(), contactLinkChangesProvider.get(), callInfoUseCaseProvider.get());
  }
}
