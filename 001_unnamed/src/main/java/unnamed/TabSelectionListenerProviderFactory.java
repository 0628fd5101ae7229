/*
 * Supplies the TabSelectionListener from FragmentModule.provideTabSelectionListener, passed
 * through Preconditions3.checkNotNull. Each get() first obtains an AfterCallPresenter from its
 * provider and hands it to the module, so the module is called anew every time; create and the
 * constructor just store the module and provider, and provideTabSelectionListener is the same step
 * for a presenter already in hand.
 */
package unnamed;

public final class TabSelectionListenerProviderFactory implements TypedProvider<TabSelectionListener> {
    public final FragmentModule moduleInstance;

    public final Provider2<AfterCallPresenter> afterCallPresenterProvider;

    public TabSelectionListenerProviderFactory(FragmentModule moduleInstance, Provider2<AfterCallPresenter> afterCallPresenterProvider) {
        this.moduleInstance = moduleInstance;
        this.afterCallPresenterProvider = afterCallPresenterProvider;
    }

    public static TabSelectionListenerProviderFactory create(FragmentModule moduleInstance, Provider2<AfterCallPresenter> afterCallPresenterProvider) {
        return new TabSelectionListenerProviderFactory(moduleInstance, afterCallPresenterProvider);
    }

    public static TabSelectionListener provideTabSelectionListener(FragmentModule moduleInstance, AfterCallPresenter afterCallPresenter) {
        return Preconditions3.checkNotNull(moduleInstance.provideTabSelectionListener(afterCallPresenter));
    }

    @Override
    public TabSelectionListener get() {
        return provideTabSelectionListener(moduleInstance, afterCallPresenterProvider.get());
    }
}
