/*
 * Supplies the FeatureToggle made by ProvidersModule.provideFeatureToggle, checked with
 * Preconditions3.checkNotNull. get and the static provide share this path, and the module is asked
 * again on every call.
 */
package unnamed;

public final class FeatureToggleFactory implements TypedProvider<FeatureToggle> {
  public final ProvidersModule source;

  public FeatureToggleFactory(ProvidersModule source) {
    this.source = source;
  }

  @Override
  public FeatureToggle get() {
    return provide(source);
  }

  public static FeatureToggleFactory create(ProvidersModule source) {
    return new FeatureToggleFactory(source);
  }

  public static FeatureToggle provide(ProvidersModule instance) {
    return Preconditions3.checkNotNull(instance.provideFeatureToggle());
  }
}
