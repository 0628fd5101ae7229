/*
 * Provider that wraps the Fragment from its provider in a new MessageActions on every get call.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentScopedFactory implements TypedProvider<MessageActions> {
    public final Provider2<Fragment> fragmentProvider;

    public FragmentScopedFactory(Provider2<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public MessageActions get() {
        // The fragment is resolved at call time, so each MessageActions holds whatever Fragment
        // the provider returns then.
        return newInstance(fragmentProvider.get());
    }

    public static MessageActions newInstance(Fragment fragment) {
        return new MessageActions(fragment);
    }

    public static FragmentScopedFactory create(Provider2<Fragment> fragmentProvider) {
        return new FragmentScopedFactory(fragmentProvider);
    }
}
