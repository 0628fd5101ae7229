package unnamed;

/**
 * Provider for the DelegatingDiffAdapter that is assembled from the proposal-editing item
 * adapters.
 */
public final class ProvideFactory implements TypedProvider<DelegatingDiffAdapter>
{
     public static DelegatingDiffAdapter provide(EditProposalAdapterModule module, EditProposalAdapter editProposalAdapter, PriceProposalDividerItem priceProposalDividerItem, EditCommentItem editCommentItem, ReceiverItemAdapterItem receiverItemAdapterItem, AssignToPriceProposalItemDelegate assignToPriceProposalItemDelegate, ItemEditToClientAdapter itemEditToClientAdapter, EditProposalTitleAdapter editProposalTitleAdapter, EditProposalStatusAdapter editProposalStatusAdapter, TotalAdapter totalAdapter)
    {
        // The nine parts go to the module in this exact order. If the module returns null,
        // checkNotNull rejects it here.
        return Preconditions3.checkNotNull(module.provideAdapter(editProposalAdapter, priceProposalDividerItem, editCommentItem, receiverItemAdapterItem, assignToPriceProposalItemDelegate, itemEditToClientAdapter, editProposalTitleAdapter, editProposalStatusAdapter, totalAdapter));
    }

    }
