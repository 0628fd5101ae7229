/*
 * Provider of a Fragment obtained by handing an AfterCallFragment from its provider to
 * FragmentModule.provideFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentFactory2 implements TypedProvider<Fragment> {
    public final FragmentModule module;
    public final Provider2<AfterCallFragment> argsProvider;

    public FragmentFactory2(FragmentModule module, Provider2<AfterCallFragment> args) {
        this.module = module;
        this.argsProvider = args;
    }

    @Override
    public Fragment get() {
        // The AfterCallFragment is resolved on each get call, then given to the module.
        return provideFragment(module, argsProvider.get());
    }

    public static Fragment provideFragment(FragmentModule module, AfterCallFragment fragment) {
        // The module's result is passed through Preconditions3.checkNotNull before it is returned.
        return Preconditions3.checkNotNull(module.provideFragment(fragment));
    }

    public static FragmentFactory2 create(FragmentModule module, Provider2<AfterCallFragment> args) {
        return new FragmentFactory2(module, args);
    }
}
