/*
 * Produces an AfterCallMessageView in two steps: construction from a Fragment, then injection of
 * an AfterCallView through Injectors.injectAfterCallView.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentPresenterFactory4 implements TypedProvider<AfterCallMessageView> {
    public final Provider2<Fragment> fragmentProvider;

    public final Provider2<AfterCallView> afterCallViewProvider;

    public FragmentPresenterFactory4(Provider2<Fragment> fragmentProvider,
                                     Provider2<AfterCallView> afterCallViewProvider) {
        this.fragmentProvider = fragmentProvider;
        this.afterCallViewProvider = afterCallViewProvider;
    }

    @Override
    public AfterCallMessageView get() {
        // The view must exist before injection can run, and the static provide alone returns an
        // instance without the AfterCallView injected, so callers that want the complete object go
        // through get.
        AfterCallMessageView instance = provide(fragmentProvider.get());
        Injectors.injectAfterCallView(instance, afterCallViewProvider.get());
        return instance;
    }

    public static FragmentPresenterFactory4 create(Provider2<Fragment> fragmentProvider,
                                                   Provider2<AfterCallView> afterCallViewProvider) {
        return new FragmentPresenterFactory4(fragmentProvider, afterCallViewProvider);
    }

    public static AfterCallMessageView provide(Fragment fragment) {
        return new AfterCallMessageView(fragment);
    }
}
