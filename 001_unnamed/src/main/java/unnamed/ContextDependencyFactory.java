/*
 * Builds PlacesSearchViewModel instances for dependency injection from a Context, a
 * PlacesRepository and a PlacePredictionMapper, each taken from its own provider. get resolves all
 * three providers on every call and passes them to newInstance, so each call yields a new view
 * model. create and the constructor only store the providers and fetch nothing.
 */
package unnamed;

import android.content.Context;

public final class ContextDependencyFactory implements TypedProvider<PlacesSearchViewModel> {
  public final Provider2<Context> contextProvider;

  public final Provider2<PlacesRepository> repositoryProvider;

  public final Provider2<PlacePredictionMapper> mapperProvider;

  public ContextDependencyFactory(Provider2<Context> contextProvider,
      Provider2<PlacesRepository> repositoryProvider,
      Provider2<PlacePredictionMapper> mapperProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ContextDependencyFactory create(Provider2<Context> contextProvider,
      Provider2<PlacesRepository> repositoryProvider,
      Provider2<PlacePredictionMapper> mapperProvider) {
    return new ContextDependencyFactory(contextProvider, repositoryProvider, mapperProvider);
  }

  public static PlacesSearchViewModel newInstance(Context context, PlacesRepository repository,
      PlacePredictionMapper mapper) {
    return new PlacesSearchViewModel(context, repository, mapper);
  }

  @Override
  public PlacesSearchViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }
}
