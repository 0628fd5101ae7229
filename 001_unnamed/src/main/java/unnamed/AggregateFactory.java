/*
 * An ArchiveContactUseCase can be built in two ways: get() on an instance that holds ten
 * providers, or the static newInstance with values already in hand. create only passes its
 * arguments to the constructor, and get() resolves each provider and hands the results to
 * newInstance.
 */
package unnamed;

/**
 * Creates a fresh ArchiveContactUseCase on each get() from ten dependencies. Nothing is
 * cached here.
 */
public final class AggregateFactory implements TypedProvider<ArchiveContactUseCase> {
  /**
   * Provider fields are named only by position. firstProvider feeds the first constructor
   * argument, and so on through tenthProvider, so this order must match
   * ArchiveContactUseCase's parameter list.
   */
  public final Provider2<DeleteCallUseCase> firstProvider;

  public final Provider2<PriceProposalInteractor> secondProvider;

  public final Provider2<ContactRepository4> thirdProvider;

  public final Provider2<ContactSyncService> fourthProvider;

  public final Provider2<PriceProposalRepository2> fifthProvider;

  public final Provider2<CallRepository2> sixthProvider;

  public final Provider2<BoardRepository> seventhProvider;

  public final Provider2<ContactRepository> eighthProvider;

  public final Provider2<SyncUseCase> ninthProvider;

  public final Provider2<StatesListener> tenthProvider;

  /**
   * Only stores the providers. None is called here, so no dependency is resolved until get() runs.
   */
  public AggregateFactory(Provider2<DeleteCallUseCase> firstProvider,
      Provider2<PriceProposalInteractor> secondProvider,
      Provider2<ContactRepository4> thirdProvider,
      Provider2<ContactSyncService> fourthProvider,
      Provider2<PriceProposalRepository2> fifthProvider,
      Provider2<CallRepository2> sixthProvider,
      Provider2<BoardRepository> seventhProvider,
      Provider2<ContactRepository> eighthProvider, Provider2<SyncUseCase> ninthProvider,
      Provider2<StatesListener> tenthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
    this.ninthProvider = ninthProvider;
    this.tenthProvider = tenthProvider;
  }

  /**
   * Same parameters, in the same order, as the constructor. A new dependency has to be added to
   * the constructor, create, newInstance and get together.
   */
  public static AggregateFactory create(Provider2<DeleteCallUseCase> firstProvider,
      Provider2<PriceProposalInteractor> secondProvider,
      Provider2<ContactRepository4> thirdProvider,
      Provider2<ContactSyncService> fourthProvider,
      Provider2<PriceProposalRepository2> fifthProvider,
      Provider2<CallRepository2> sixthProvider,
      Provider2<BoardRepository> seventhProvider,
      Provider2<ContactRepository> eighthProvider, Provider2<SyncUseCase> ninthProvider,
      Provider2<StatesListener> tenthProvider) {
    return new AggregateFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider);
  }

  /**
   * Passes its ten values on unchanged and in order, with no null checks of its own.
   */
  public static ArchiveContactUseCase newInstance(DeleteCallUseCase first,
      PriceProposalInteractor second, ContactRepository4 third, ContactSyncService fourth,
      PriceProposalRepository2 fifth, CallRepository2 sixth, BoardRepository seventh,
      ContactRepository eighth, SyncUseCase ninth, StatesListener tenth) {
    return new ArchiveContactUseCase(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth);
  }

  @Override
  public ArchiveContactUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, first to
    // tenth. If one throws, the later providers are not asked and no use case is built. Each call
    // asks every provider again, so whether dependencies are shared between use cases depends only
    // on those providers.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get());
  }
}
