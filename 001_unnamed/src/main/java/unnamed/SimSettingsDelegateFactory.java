/*
 * Provider that builds a new SimSettingsDelegate on each get call from the cards host its provider
 * returns. create and the static provide method offer the same without an instance.
 */
package unnamed;

public final class SimSettingsDelegateFactory implements TypedProvider<SimSettingsDelegate> {
  public final Provider2<CardsHost> cardsHostProvider;

  public SimSettingsDelegateFactory(Provider2<CardsHost> cardsHostProvider) {
    this.cardsHostProvider = cardsHostProvider;
  }

  @Override
  public SimSettingsDelegate get() {
    return provideSimSettingsDelegate(cardsHostProvider.get());
  }

  public static SimSettingsDelegateFactory create(Provider2<CardsHost> cardsHostProvider) {
    return new SimSettingsDelegateFactory(cardsHostProvider);
  }

  public static SimSettingsDelegate provideSimSettingsDelegate(CardsHost cardsHost) {
    return new SimSettingsDelegate(cardsHost);
  }
}
