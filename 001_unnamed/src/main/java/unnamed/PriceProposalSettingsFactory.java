/*
 * Supplies a PriceProposalSettingsHolder built from a Context and a GsonJsonCodec. On every call,
 * get() resolves both providers, and provide creates a new holder each time, so two calls give two
 * separate holders unless the caller keeps one. create and the constructor only store the
 * providers.
 */
package unnamed;

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder;

import android.content.Context;

public final class PriceProposalSettingsFactory implements TypedProvider<PriceProposalSettingsHolder> {
  public final Provider2<Context> contextProvider;

  public final Provider2<GsonJsonCodec> settingsDepsProvider;

  public PriceProposalSettingsFactory(Provider2<Context> contextProvider,
      Provider2<GsonJsonCodec> settingsDepsProvider) {
    this.contextProvider = contextProvider;
    this.settingsDepsProvider = settingsDepsProvider;
  }

  public static PriceProposalSettingsFactory create(Provider2<Context> contextProvider,
      Provider2<GsonJsonCodec> settingsDepsProvider) {
    return new PriceProposalSettingsFactory(contextProvider, settingsDepsProvider);
  }

  public static PriceProposalSettingsHolder provide(Context context, GsonJsonCodec settingsDeps) {
    return new PriceProposalSettingsHolder(context, settingsDeps);
  }

  @Override
  public PriceProposalSettingsHolder get() {
    return provide(contextProvider.get(), settingsDepsProvider.get());
  }
}
