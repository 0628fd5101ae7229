/*
 * Provider that builds a new SyncAiNavigator from a Context, a Fragment, a ContactActionRouter2
 * and RxPermissions, each resolved from its own provider. get resolves all four in that order and
 * hands them to newInstance; create is a static shorthand for the constructor.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class FourDependencyFactory implements TypedProvider<SyncAiNavigator> {
    public final Provider2<Context> contextProvider;
    public final Provider2<Fragment> fragmentProvider;
    public final Provider2<ContactActionRouter2> dependencyProvider;
    public final Provider2<RxPermissions> handlerProvider;

    /**
     * Fields keep the providers themselves, not their values, so resolution waits until get is
     * called.
     */
    public FourDependencyFactory(Provider2<Context> context, Provider2<Fragment> fragment, Provider2<ContactActionRouter2> dependency, Provider2<RxPermissions> handler) {
        this.contextProvider = context;
        this.fragmentProvider = fragment;
        this.dependencyProvider = dependency;
        this.handlerProvider = handler;
    }

    @Override
    public SyncAiNavigator get() {
        // A fresh navigator is constructed on each call; whether the four dependencies are shared
        // is up to their providers.
        return newInstance(contextProvider.get(), fragmentProvider.get(), dependencyProvider.get(), handlerProvider.get());
    }

    public static SyncAiNavigator newInstance(Context context, Fragment fragment, ContactActionRouter2 dependency, RxPermissions handler) {
        return new SyncAiNavigator(context, fragment, dependency, handler);
    }

    public static FourDependencyFactory create(Provider2<Context> context, Provider2<Fragment> fragment, Provider2<ContactActionRouter2> dependency, Provider2<RxPermissions> handler) {
        return new FourDependencyFactory(context, fragment, dependency, handler);
    }
}
