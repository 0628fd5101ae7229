/*
 * Dagger factory for EventTracker2. get fetches an AnalyticsTracker from its provider and passes
 * it to the module's bindEventTracker. The result goes through Preconditions3.checkNotNull, as in
 * the other module-backed factories.
 */
package unnamed;

import dagger.internal.Factory;

public final class ServiceFactory2 implements Factory<EventTracker2> {
  public final ProvidersModule moduleProvider;

  public final Provider<AnalyticsTracker> dataProvider;

  public ServiceFactory2(ProvidersModule moduleProvider, Provider<AnalyticsTracker> dataProvider) {
    this.moduleProvider = moduleProvider;
    this.dataProvider = dataProvider;
  }

  public static ServiceFactory2 create(ProvidersModule moduleProvider,
      Provider<AnalyticsTracker> dataProvider) {
    return new ServiceFactory2(moduleProvider, dataProvider);
  }

  public static EventTracker2 provide(ProvidersModule providersModule, AnalyticsTracker data) {
    return Preconditions3.checkNotNull(providersModule.bindEventTracker(data));
  }

  @Override
  public EventTracker2 get() {
    return provide(moduleProvider, dataProvider.get());
  }
}
