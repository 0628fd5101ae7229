/*
 * Supplies a ProposalActionListener2 on each get() by asking ViewModelFactory6.createNavigator to
 * build one for the fragment the stored provider returns. The result is passed through
 * Preconditions3.checkNotNull. The module instance is fixed at construction and shared by every
 * call, while the fragment is fetched anew each time.
 */
package unnamed;

public final class ResponseProviderFactory implements TypedProvider<ProposalActionListener2> {
  private final ViewModelFactory6 module;

  private final Provider2<PreviewPriceProposalFragment> previewPriceProposalFragmentProvider;

  public ResponseProviderFactory(ViewModelFactory6 module,
      Provider2<PreviewPriceProposalFragment> previewPriceProposalFragmentProvider) {
    this.module = module;
    this.previewPriceProposalFragmentProvider = previewPriceProposalFragmentProvider;
  }

  public static ResponseProviderFactory create(ViewModelFactory6 module,
      Provider2<PreviewPriceProposalFragment> previewPriceProposalFragmentProvider) {
    return new ResponseProviderFactory(module, previewPriceProposalFragmentProvider);
  }

  @Override
  public ProposalActionListener2 get() {
    return provide(module, previewPriceProposalFragmentProvider.get());
  }

    public static ProposalActionListener2 provide(ViewModelFactory6 viewModelFactory6, PreviewPriceProposalFragment previewPriceProposalFragment) {
        return Preconditions3.checkNotNull(viewModelFactory6.createNavigator(previewPriceProposalFragment));
    }
}
