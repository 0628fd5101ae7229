/*
 * Builds an AfterCallDueDateView for injection from five providers. get() draws a Fragment, a
 * Context, a DelegatingDiffAdapter and a TimePickerLauncher, constructs the view through
 * newInstance, then sets its DueDateListener through Injectors.injectDueDateListener before
 * returning it. The listener is therefore supplied after construction rather than through the
 * constructor.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class FragmentPresenterFactory3 implements TypedProvider<AfterCallDueDateView>
{
    public final Provider2<Fragment> fragmentProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<DelegatingDiffAdapter> cvbProvider;
    public final Provider2<TimePickerLauncher> d7cProvider;
    public final Provider2<DueDateListener> apProvider;

    public FragmentPresenterFactory3(Provider2<Fragment> fragmentProvider, Provider2<Context> contextProvider, Provider2<DelegatingDiffAdapter> cvbProvider, Provider2<TimePickerLauncher> d7cProvider, Provider2<DueDateListener> apProvider)
    {
        this.fragmentProvider = fragmentProvider;
        this.contextProvider = contextProvider;
        this.cvbProvider = cvbProvider;
        this.d7cProvider = d7cProvider;
        this.apProvider = apProvider;
    }

    public static FragmentPresenterFactory3 create(Provider2<Fragment> fragmentProvider, Provider2<Context> contextProvider, Provider2<DelegatingDiffAdapter> cvbProvider, Provider2<TimePickerLauncher> d7cProvider, Provider2<DueDateListener> apProvider)
    {
        return new FragmentPresenterFactory3(fragmentProvider, contextProvider, cvbProvider, d7cProvider, apProvider);
    }

    /**
     * Takes only the four constructor arguments and sets no listener, so a view built through this
     * method alone has no DueDateListener injected.
     */
    public static AfterCallDueDateView newInstance(Fragment fragmentProvider, Context contextProvider, DelegatingDiffAdapter cvbProvider, TimePickerLauncher d7cProvider)
    {
        return new AfterCallDueDateView(fragmentProvider, contextProvider, cvbProvider, d7cProvider);
    }

    @Override
    public AfterCallDueDateView get()
    {
        AfterCallDueDateView instance = newInstance(fragmentProvider.get(), contextProvider.get(), cvbProvider.get(), d7cProvider.get());
        // Runs after the constructor has finished, so the view's constructor cannot yet use the
        // listener; the cast is applied to a value the provider already types as DueDateListener.
        Injectors.injectDueDateListener(instance, (DueDateListener) apProvider.get());
        return instance;
    }
}
