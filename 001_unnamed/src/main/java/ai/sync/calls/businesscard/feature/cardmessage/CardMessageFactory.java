/*
 * Builds CardMessageViewModel instances from four providers: the fragment Args, a MessageFetcher,
 * a ContactSyncService and a CallMessageRepository. create only stores the providers. get() asks
 * each one for a value and passes all four to newInstance, which calls the view model constructor
 * with the arguments in the same order.
 */
package ai.sync.calls.businesscard.feature.cardmessage;

import unnamed.CallMessageRepository;
import unnamed.ContactSyncService;
import unnamed.MessageFetcher;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class CardMessageFactory implements TypedProvider<CardMessageViewModel> {
  public static CardMessageFactory create(Provider2<CardMessageFragment.Args> args,
      Provider2<MessageFetcher> mapper, Provider2<ContactSyncService> repo,
      Provider2<CallMessageRepository> dispatcher) {
    return new CardMessageFactory(args, mapper, repo, dispatcher);
  }
  
  public static CardMessageViewModel newInstance(CardMessageFragment.Args args, MessageFetcher mapper,
      ContactSyncService repo, CallMessageRepository dispatcher) {
    return new CardMessageViewModel(args, mapper, repo, dispatcher);
  }
  
  public final Provider2<CardMessageFragment.Args> argsProvider;
  
  public final Provider2<MessageFetcher> mapperProvider;
  
  public final Provider2<ContactSyncService> repoProvider;
  
  public final Provider2<CallMessageRepository> dispatcherProvider;
  
  public CardMessageFactory(Provider2<CardMessageFragment.Args> argsProvider,
      Provider2<MessageFetcher> mapperProvider, Provider2<ContactSyncService> repoProvider,
      Provider2<CallMessageRepository> dispatcherProvider) {
    this.argsProvider = argsProvider;
    this.mapperProvider = mapperProvider;
    this.repoProvider = repoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }
  
  @Override
  public CardMessageViewModel get() {
    // All four providers are read again on every call, in the order args, mapper, repo,
    // dispatcher, so each call yields a new view model. newInstance can also be called directly
    // with values already in hand.
    return newInstance(argsProvider.get(), mapperProvider.get(), repoProvider.get(), dispatcherProvider.get());
  }
}
