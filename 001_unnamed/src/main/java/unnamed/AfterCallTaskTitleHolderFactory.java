/*
 * Builds AfterCallTaskTitleHolder instances from four providers. Three supply the constructor
 * arguments, and the fourth supplies a CallTaskContract that is handed to
 * Injectors.injectCallTaskContract once the object exists. get() chains the two steps, while
 * newInstance covers construction only.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ai.sync.calls.billing.ui.SubscriptionGate;

public final class AfterCallTaskTitleHolderFactory implements TypedProvider<AfterCallTaskTitleHolder> {
    public final Provider2<Fragment> fragmentProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<SubscriptionGate> subscriptionGateProvider;
    /**
     * Read only by get(), after construction; newInstance never sees it.
     */
    public final Provider2<CallTaskContract> callTaskContractProvider;

    public AfterCallTaskTitleHolderFactory(final Provider2<Fragment> fragmentProvider,
            final Provider2<Context> contextProvider,
            final Provider2<SubscriptionGate> subscriptionGateProvider,
            final Provider2<CallTaskContract> callTaskContractProvider) {
        this.fragmentProvider = fragmentProvider;
        this.contextProvider = contextProvider;
        this.subscriptionGateProvider = subscriptionGateProvider;
        this.callTaskContractProvider = callTaskContractProvider;
    }

    public static AfterCallTaskTitleHolderFactory create(final Provider2<Fragment> fragmentProvider,
            final Provider2<Context> contextProvider,
            final Provider2<SubscriptionGate> subscriptionGateProvider,
            final Provider2<CallTaskContract> callTaskContractProvider) {
        return new AfterCallTaskTitleHolderFactory(fragmentProvider, contextProvider, subscriptionGateProvider,
                callTaskContractProvider);
    }

    /**
     * Constructs without the CallTaskContract step, so a caller using this directly gets an object
     * that Injectors.injectCallTaskContract has not been applied to.
     */
    public static AfterCallTaskTitleHolder newInstance(final Fragment fragment, final Context context,
            final SubscriptionGate subscriptionGate) {
        return new AfterCallTaskTitleHolder(fragment, context, subscriptionGate);
    }

    @Override
    public AfterCallTaskTitleHolder get() {
        AfterCallTaskTitleHolder newInstance = newInstance(fragmentProvider.get(), contextProvider.get(),
                subscriptionGateProvider.get());
        // Runs after the constructor returns, so the contract is not available to the
        // AfterCallTaskTitleHolder constructor; every get() call fetches the contract provider
        // again.
        Injectors.injectCallTaskContract(newInstance, callTaskContractProvider.get());
        return newInstance;
    }
}
