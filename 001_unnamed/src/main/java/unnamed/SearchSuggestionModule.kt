/*
 * Dagger module that binds one SuggestViewModel instance to several interfaces and builds keyed
 * list adapter configs. The base factory uses viewModelClass to create the view model. Each
 * provider of a DelegatingDiffAdapter wraps a single delegate and is tagged with a key, so
 * injection sites choose an adapter by key.
 */
package unnamed

import ai.sync.calls.search.suggestion.SearchSuggestionFragment
import dagger.Module
import dagger.Provides

@Module
class SearchSuggestionModule :
  BaseAdapterFactory<SearchSuggestionFragment, SuggestViewModel,
      DuringCallTaskHost>() {

  /**
   * Class the base factory uses to obtain the view model.
   */
  override val viewModelClass: Class<SuggestViewModel> = SuggestViewModel::class.java

  /**
   * These three providers return the same injected view model, so consumers of each interface
   * share one instance and its state.
   */
  @Provides
  fun asSearchResults(viewModel: SuggestViewModel): ContactActionListener = viewModel

  @Provides
  fun asSuggestionState(viewModel: SuggestViewModel): NoteDeleter = viewModel

  @Provides
  fun asSearchState(viewModel: SuggestViewModel): FileCallback = viewModel

  @Provides
  fun provideNavigation(navigation: FileNavigator): FileEventListener = navigation

  /**
   * The key on each provider separates the three DelegatingDiffAdapter bindings.
   */
  @KeyedAdapterConfig(SuggestionEntryAdapter.key)
  @Provides
  fun provideNoteAdapterConfig(adapter: SuggestNoteAdapterDelegate) =
    DelegatingDiffAdapter.Builder()
      .addAdapter(adapter)
      .build()

  @KeyedAdapterConfig(SuggestAdapter.key)
  @Provides
  fun provideContactAdapterConfig(adapter: SuggestContactDelegate): DelegatingDiffAdapter =
    DelegatingDiffAdapter.Builder()
      .addAdapter(adapter)
      .build()

  @KeyedAdapterConfig(SuggestFileAdapter.key)
  @Provides
  fun provideFileAdapterConfig(adapter: SuggestFileAdapter): DelegatingDiffAdapter =
    DelegatingDiffAdapter.Builder()
      .addAdapter(adapter)
      .build()
}
