/*
 * Factory that produces a JobTitleUpdateDelegate on each get call. It builds the delegate from a
 * Fragment and a Context, then sets a JobTitleContract on it by member injection. The contract is
 * therefore set only after the constructor has finished.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class FragmentPresenterFactory2 implements TypedProvider<JobTitleUpdateDelegate> {
    public final Provider2<Context> contextProvider;
    public final Provider2<Fragment> fragmentProvider;
    public final Provider2<JobTitleContract> routerProvider;

    /**
     * The parameter order (fragment, context, router) differs from the order the fields are
     * declared in; create uses the same parameter order as this constructor.
     */
    public FragmentPresenterFactory2(Provider2<Fragment> fragmentCvrProvider, Provider2<Context> contextProvider, Provider2<JobTitleContract> routerProvider) {
        this.fragmentProvider = fragmentCvrProvider;
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
    }

    public static FragmentPresenterFactory2 create(Provider2<Fragment> fragmentCvrProvider, Provider2<Context> contextProvider, Provider2<JobTitleContract> routerProvider) {
        return new FragmentPresenterFactory2(fragmentCvrProvider, contextProvider, routerProvider);
    }

    /**
     * Builds the delegate without a contract; get is the path that adds one through
     * Injectors.injectContract.
     */
    public static JobTitleUpdateDelegate newInstance(Fragment fragment, Context context) {
        return new JobTitleUpdateDelegate(fragment, context);
    }

    @Override
    public JobTitleUpdateDelegate get() {
        JobTitleUpdateDelegate instance = newInstance(this.fragmentProvider.get(), this.contextProvider.get());
        // The router provider is resolved only here, after construction, once per get call.
        Injectors.injectContract(instance, this.routerProvider.get());
        return instance;
    }
}
