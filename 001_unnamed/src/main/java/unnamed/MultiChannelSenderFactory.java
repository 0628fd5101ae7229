/*
 * Builds a MultiChannelSender from an SMS presenter and a business-card delegate, each taken from
 * its own provider. Every get reads both providers again and constructs a new sender, so no
 * instance is shared between calls.
 */
package unnamed;

public final class MultiChannelSenderFactory implements TypedProvider<MultiChannelSender> {
  public final Provider3<SmsPresenter> smsPresenterProvider;

  public final Provider3<BusinessCardDelegate> businessCardDelegateProvider;

  public MultiChannelSenderFactory(Provider3<SmsPresenter> smsPresenterProvider,
      Provider3<BusinessCardDelegate> businessCardDelegateProvider) {
    this.smsPresenterProvider = smsPresenterProvider;
    this.businessCardDelegateProvider = businessCardDelegateProvider;
  }

  public static MultiChannelSenderFactory create(
      Provider3<SmsPresenter> smsPresenterProvider,
      Provider3<BusinessCardDelegate> businessCardDelegateProvider) {
    return new MultiChannelSenderFactory(smsPresenterProvider, businessCardDelegateProvider);
  }

  /**
   * Constructs the sender directly from ready values without the providers; get calls it after
   * resolving both.
   */
  public static MultiChannelSender newInstance(SmsPresenter smsPresenter,
      BusinessCardDelegate businessCardDelegate) {
    return new MultiChannelSender(smsPresenter, businessCardDelegate);
  }

  @Override
  public MultiChannelSender get() {
    return newInstance(smsPresenterProvider.get(), businessCardDelegateProvider.get());
  }
}
