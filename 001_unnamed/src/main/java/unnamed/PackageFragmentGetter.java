/*
 * Function0 whose invoke hands the LazyJavaPackageFragment it was built with to the static
 * LazyJavaPackageFragment.C0 and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;

public class PackageFragmentGetter implements Function0 {
    public final LazyJavaPackageFragment fragment;

    public PackageFragmentGetter(LazyJavaPackageFragment lazyJavaPackageFragment) {
        this.fragment = lazyJavaPackageFragment;
    }

    public final Object invoke() {
        return LazyJavaPackageFragment.C0(this.fragment);
    }
}
