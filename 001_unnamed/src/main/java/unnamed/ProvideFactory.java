/*
 * Supplies a DelegatingDiffAdapter for injection, assembled from nine item providers and an
 * EditProposalAdapterModule. get() resolves every provider in the order the fields are declared,
 * then passes the results to provide. provide asks the module's provideAdapter to combine them and
 * returns that result passed through Preconditions3.checkNotNull. The factory holds nothing but
 * its module and providers, so each get() builds from freshly fetched parts, and any sharing comes
 * from the providers themselves.
 */
package unnamed;

public final class ProvideFactory implements TypedProvider<DelegatingDiffAdapter>
{
  private final EditProposalAdapterModule module;

  private final Provider2<EditProposalAdapter> editProposalAdapterProvider;

  private final Provider2<PriceProposalDividerItem> priceProposalDividerItemProvider;

  private final Provider2<EditCommentItem> editCommentItemProvider;

  private final Provider2<ReceiverItemAdapterItem> receiverItemAdapterItemProvider;

  private final Provider2<AssignToPriceProposalItemDelegate> assignToPriceProposalItemDelegateProvider;

  private final Provider2<ItemEditToClientAdapter> itemEditToClientAdapterProvider;

  private final Provider2<EditProposalTitleAdapter> editProposalTitleAdapterProvider;

  private final Provider2<EditProposalStatusAdapter> editProposalStatusAdapterProvider;

  private final Provider2<TotalAdapter> totalAdapterProvider;

  /**
   * The nine providers have distinct generic types, so swapping two of them fails to compile; the
   * order still has to match create and provide.
   */
  public ProvideFactory(EditProposalAdapterModule module,
      Provider2<EditProposalAdapter> editProposalAdapterProvider,
      Provider2<PriceProposalDividerItem> priceProposalDividerItemProvider,
      Provider2<EditCommentItem> editCommentItemProvider,
      Provider2<ReceiverItemAdapterItem> receiverItemAdapterItemProvider,
      Provider2<AssignToPriceProposalItemDelegate> assignToPriceProposalItemDelegateProvider,
      Provider2<ItemEditToClientAdapter> itemEditToClientAdapterProvider,
      Provider2<EditProposalTitleAdapter> editProposalTitleAdapterProvider,
      Provider2<EditProposalStatusAdapter> editProposalStatusAdapterProvider,
      Provider2<TotalAdapter> totalAdapterProvider) {
    this.module = module;
    this.editProposalAdapterProvider = editProposalAdapterProvider;
    this.priceProposalDividerItemProvider = priceProposalDividerItemProvider;
    this.editCommentItemProvider = editCommentItemProvider;
    this.receiverItemAdapterItemProvider = receiverItemAdapterItemProvider;
    this.assignToPriceProposalItemDelegateProvider = assignToPriceProposalItemDelegateProvider;
    this.itemEditToClientAdapterProvider = itemEditToClientAdapterProvider;
    this.editProposalTitleAdapterProvider = editProposalTitleAdapterProvider;
    this.editProposalStatusAdapterProvider = editProposalStatusAdapterProvider;
    this.totalAdapterProvider = totalAdapterProvider;
  }

  /**
   * Static entry point that forwards to the constructor with the same argument order.
   */
  public static ProvideFactory create(EditProposalAdapterModule module,
      Provider2<EditProposalAdapter> editProposalAdapterProvider,
      Provider2<PriceProposalDividerItem> priceProposalDividerItemProvider,
      Provider2<EditCommentItem> editCommentItemProvider,
      Provider2<ReceiverItemAdapterItem> receiverItemAdapterItemProvider,
      Provider2<AssignToPriceProposalItemDelegate> assignToPriceProposalItemDelegateProvider,
      Provider2<ItemEditToClientAdapter> itemEditToClientAdapterProvider,
      Provider2<EditProposalTitleAdapter> editProposalTitleAdapterProvider,
      Provider2<EditProposalStatusAdapter> editProposalStatusAdapterProvider,
      Provider2<TotalAdapter> totalAdapterProvider) {
    return new ProvideFactory(module, editProposalAdapterProvider, priceProposalDividerItemProvider, editCommentItemProvider, receiverItemAdapterItemProvider, assignToPriceProposalItemDelegateProvider, itemEditToClientAdapterProvider, editProposalTitleAdapterProvider, editProposalStatusAdapterProvider, totalAdapterProvider);
  }

  @Override
  public DelegatingDiffAdapter get() {
    // Java evaluates arguments left to right, so the providers are queried in the order listed,
    // once per get(); if one throws, the providers after it are never fetched and provide is not
    // reached.
    return provide(module, editProposalAdapterProvider.get(), priceProposalDividerItemProvider.get(), editCommentItemProvider.get(), receiverItemAdapterItemProvider.get(), assignToPriceProposalItemDelegateProvider.get(), itemEditToClientAdapterProvider.get(), editProposalTitleAdapterProvider.get(), editProposalStatusAdapterProvider.get(), totalAdapterProvider.get());
  }

     public static DelegatingDiffAdapter provide(EditProposalAdapterModule module, EditProposalAdapter editProposalAdapter, PriceProposalDividerItem priceProposalDividerItem, EditCommentItem editCommentItem, ReceiverItemAdapterItem receiverItemAdapterItem, AssignToPriceProposalItemDelegate assignToPriceProposalItemDelegate, ItemEditToClientAdapter itemEditToClientAdapter, EditProposalTitleAdapter editProposalTitleAdapter, EditProposalStatusAdapter editProposalStatusAdapter, TotalAdapter totalAdapter)
    {
        // The nine values reach provideAdapter in the order they arrive, and the module decides
        // how they are combined; its result goes through Preconditions3.checkNotNull before being
        // returned.
        return Preconditions3.checkNotNull(module.provideAdapter(editProposalAdapter, priceProposalDividerItem, editCommentItem, receiverItemAdapterItem, assignToPriceProposalItemDelegate, itemEditToClientAdapter, editProposalTitleAdapter, editProposalStatusAdapter, totalAdapter));
    }

    }
