/*
 * Dagger module for EditPriceProposalFragment. It names ProposalActions2 as the view model class,
 * binds RelationObserverImpl as RelationObserver2, builds the navigation object from the fragment,
 * and combines nine injected item adapters into one DelegatingDiffAdapter.
 */
package unnamed

import dagger.Module
import dagger.Provides

@Module
class EditCallScreenFactory :
  BaseViewModelProvider<EditPriceProposalFragment, ProposalActions2, PriceProposalContract>() {

  override val viewModelClass: Class<ProposalActions2> = ProposalActions2::class.java

  @Provides
  fun wrapImpl(impl: RelationObserverImpl): RelationObserver2 {
    return impl
  }

  @Provides
  fun createPresenter(fragment: EditPriceProposalFragment): PriceProposalNavigation {
    // Creates a new navigator around the fragment each time Dagger calls this provider.
    return PriceProposalNavigator2(fragment)
  }

  @Provides
  fun createAdapter(
    editPhoneAdapter: EditProposalAdapter,
    dividerAdapter: PriceProposalDividerItem,
    commentAdapter: EditCommentItem,
    receiverAdapter: ReceiverItemAdapterItem,
    assignToAdapter: AssignToPriceProposalItemDelegate,
    toAdapter: ItemEditToClientAdapter,
    titleAdapter: EditProposalTitleAdapter,
    statusAdapter: EditProposalStatusAdapter,
    totalAdapter: TotalAdapter,
  ): DelegatingDiffAdapter {

    return DelegatingDiffAdapter.Builder()
      .addAdapter(editPhoneAdapter)
      .addAdapter(dividerAdapter)
      .addAdapter(commentAdapter)
      .addAdapter(receiverAdapter)
      .addAdapter(assignToAdapter)
      .addAdapter(toAdapter)
      .addAdapter(titleAdapter)
      .addAdapter(statusAdapter)
      .addAdapter(totalAdapter)
      .build()
  }
}
