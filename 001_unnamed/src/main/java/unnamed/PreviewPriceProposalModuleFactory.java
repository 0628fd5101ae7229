/*
 * Dagger factory that turns the current PreviewPriceProposalActivity into
 * EditPriceProposalPresenter.Arguments. get fetches the activity from its provider each time and
 * asks PreviewArgsParser.extractArgs to read the arguments from it. It returns the result after
 * Preconditions3.checkNotNull. provideInstance does the same for an activity passed in directly,
 * so nothing is cached here.
 */
package unnamed;

import dagger.internal.Factory;

import ai.sync.calls.priceproposal.feature.preview.PreviewPriceProposalActivity;

public final class PreviewPriceProposalModuleFactory implements Factory<EditPriceProposalPresenter.Arguments> {
  public final PreviewArgsParser module;

  public final Provider2<PreviewPriceProposalActivity> activityProvider;

  public PreviewPriceProposalModuleFactory(PreviewArgsParser module,
      Provider2<PreviewPriceProposalActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static PreviewPriceProposalModuleFactory create(PreviewArgsParser module,
      Provider2<PreviewPriceProposalActivity> activityProvider) {
    return new PreviewPriceProposalModuleFactory(module, activityProvider);
  }

  public static EditPriceProposalPresenter.Arguments provideInstance(PreviewArgsParser module,
      PreviewPriceProposalActivity activity) {
    return Preconditions3.checkNotNull(module.extractArgs(activity));
  }

  @Override
  public EditPriceProposalPresenter.Arguments get() {
    return provideInstance(module, activityProvider.get());
  }
}
