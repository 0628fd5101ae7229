/*
 * Assembles a ContactNavigator from a Context, a ColorPickerDialog source, a PriceProposalLauncher
 * and a NoteLauncher, each held as a provider. get resolves the context and both launchers at call
 * time and hands them to the static provide. provide only calls the ContactNavigator constructor,
 * so each get yields a new navigator. The ColorPickerDialog provider is the exception: it is
 * passed on unresolved.
 */
package unnamed;

import ai.sync.calls.billing.ui.NoteLauncher;
import ai.sync.calls.billing.ui.PriceProposalLauncher;

import android.content.Context;

public final class BillingViewModelProvider implements TypedProvider<ContactNavigator> {
    public final Provider2<Context> contextProvider;
    public final Provider2<PriceProposalLauncher> priceProposalLauncherProvider;
    public final Provider2<NoteLauncher> noteLauncherProvider;
    public final Provider2<ColorPickerDialog> repositoryProvider;

    public BillingViewModelProvider(Provider2<Context> contextProvider2, Provider2<ColorPickerDialog> repositoryProvider2, Provider2<PriceProposalLauncher> priceProposalLauncherProvider2, Provider2<NoteLauncher> noteLauncherProvider2) {
        this.contextProvider = contextProvider2;
        this.repositoryProvider = repositoryProvider2;
        this.priceProposalLauncherProvider = priceProposalLauncherProvider2;
        this.noteLauncherProvider = noteLauncherProvider2;
    }

    public static BillingViewModelProvider create(Provider2<Context> contextProvider2, Provider2<ColorPickerDialog> repositoryProvider2, Provider2<PriceProposalLauncher> priceProposalLauncherProvider2, Provider2<NoteLauncher> noteLauncherProvider2) {
        return new BillingViewModelProvider(contextProvider2, repositoryProvider2, priceProposalLauncherProvider2, noteLauncherProvider2);
    }

    public static ContactNavigator provide(Context context, Provider3<ColorPickerDialog> repository, PriceProposalLauncher priceProposalLauncher, NoteLauncher noteLauncher) {
        // repository::get gives the navigator a reference to the provider's get rather than a
        // dialog, so a dialog is fetched only when the navigator invokes it.
        return new ContactNavigator(context, repository::get, priceProposalLauncher, noteLauncher);
    }

    @Override
    public ContactNavigator get() {
        return provide(this.contextProvider.get(), this.repositoryProvider, this.priceProposalLauncherProvider.get(), this.noteLauncherProvider.get());
    }
}
