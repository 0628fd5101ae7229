package unnamed;

public final class ResponseProviderFactory implements TypedProvider<ProposalActionListener2> {
    /**
     * Returns the navigator the factory creates for the fragment, after checkNotNull.
     */
    public static ProposalActionListener2 provide(ViewModelFactory6 viewModelFactory6, PreviewPriceProposalFragment previewPriceProposalFragment) {
        return Preconditions3.checkNotNull(viewModelFactory6.createNavigator(previewPriceProposalFragment));
    }
}
