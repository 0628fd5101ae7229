/*
 * Supplies a FeedContract from FeedViewModelModule.createFeedViewModel, giving it a Fragment
 * resolved at get time and the FeedViewModel provider itself.
 */
package unnamed;

import ai.sync.calls.calls.feed.FeedContract;
import ai.sync.calls.calls.feed.FeedViewModel;

import androidx.fragment.app.Fragment;

public final class FeedPresenterFactory implements TypedProvider<FeedContract> {
	public final FeedViewModelModule module;

	public final Provider2<Fragment> fragmentProvider;

	public final Provider2<FeedViewModel> viewModelProvider;

	public FeedPresenterFactory(FeedViewModelModule module, Provider2<Fragment> fragmentProvider, Provider2<FeedViewModel> viewModelProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.viewModelProvider = viewModelProvider;
	}

	/**
	 * The fragment is fetched now, but viewModelProvider is passed unresolved, so the module
	 * decides when or whether a FeedViewModel is obtained.
	 */
	@Override
	public FeedContract get() {
		return provide(module, fragmentProvider.get(), viewModelProvider);
	}

	/**
	 * Takes a Provider3, so the Provider2 field passed from get must be usable as one; the
	 * module's result passes through Preconditions3.checkNotNull.
	 */
	public static FeedContract provide(FeedViewModelModule module, Fragment fragment, Provider3<FeedViewModel> viewModelProvider) {
		return Preconditions3.checkNotNull(module.createFeedViewModel(fragment, viewModelProvider));
	}
}
