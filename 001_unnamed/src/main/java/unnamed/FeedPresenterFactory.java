package unnamed;

import ai.sync.calls.calls.feed.FeedContract;
import ai.sync.calls.calls.feed.FeedViewModel;

import androidx.fragment.app.Fragment;

public final class FeedPresenterFactory implements TypedProvider<FeedContract> {

	/**
	 * The module builds the FeedContract for this fragment. The view model provider is passed on
	 * unresolved.
	 */
	public static FeedContract provide(FeedViewModelModule module, Fragment fragment, Provider3<FeedViewModel> viewModelProvider) {
		return Preconditions3.checkNotNull(module.createFeedViewModel(fragment, viewModelProvider));
	}
}
