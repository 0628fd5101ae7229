package unnamed;

import android.content.Context;

public final class ProposalBitmapFetcherInjector implements MembersInjector<ProposalBitmapFetcher> {
  /**
   * Writes the field directly, replacing any context set before.
   */
  public static void injectContext(ProposalBitmapFetcher instance, Context context) {
    instance.context = context;
  }
}
