/*
 * Sets the context field of a ProposalBitmapFetcher. injectMembers reads the Context provider and
 * hands the value to the static injectContext, which assigns it and replaces any earlier value.
 */
package unnamed;

import android.content.Context;

public final class ProposalBitmapFetcherInjector implements MembersInjector<ProposalBitmapFetcher> {
  private final Provider2<Context> contextProvider;

  public ProposalBitmapFetcherInjector(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ProposalBitmapFetcher> create(Provider2<Context> contextProvider) {
    return new ProposalBitmapFetcherInjector(contextProvider);
  }

  @Override
  public void injectMembers(ProposalBitmapFetcher instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ProposalBitmapFetcher instance, Context context) {
    instance.context = context;
  }
}
