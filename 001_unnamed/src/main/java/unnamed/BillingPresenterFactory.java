/*
 * Builds AfterCallRemindView objects on demand. Each get call takes a Fragment, a Context and a
 * SubscriptionGate from the stored providers and constructs the view through newInstance. It then
 * passes the new instance and a RemindersViewModel to Injectors.inject before returning it. The
 * constructor and create only store the four providers, and nothing is cached, so every get call
 * yields a newly constructed view.
 */
package unnamed;

import android.content.Context;

import ai.sync.calls.billing.ui.SubscriptionGate;

import androidx.fragment.app.Fragment;

public final class BillingPresenterFactory implements TypedProvider<AfterCallRemindView> {
  public final Provider2<Fragment> fragmentProvider;

  public final Provider2<Context> contextProvider;

  public final Provider2<SubscriptionGate> billingDisplayProvider;

  /**
   * Read only in get, and only after the view exists; it is not a constructor argument of
   * AfterCallRemindView.
   */
  public final Provider2<RemindersViewModel> membersInjectorProvider;

  public BillingPresenterFactory(Provider2<Fragment> fragmentProvider,
      Provider2<Context> contextProvider, Provider2<SubscriptionGate> billingDisplayProvider,
      Provider2<RemindersViewModel> membersInjectorProvider) {
    this.fragmentProvider = fragmentProvider;
    this.contextProvider = contextProvider;
    this.billingDisplayProvider = billingDisplayProvider;
    this.membersInjectorProvider = membersInjectorProvider;
  }

  public static BillingPresenterFactory create(Provider2<Fragment> fragmentProvider,
      Provider2<Context> contextProvider, Provider2<SubscriptionGate> billingDisplayProvider,
      Provider2<RemindersViewModel> membersInjectorProvider) {
    return new BillingPresenterFactory(fragmentProvider, contextProvider, billingDisplayProvider, membersInjectorProvider);
  }

  /**
   * Builds the view without the Injectors.inject step that get adds, so direct callers receive an
   * object that has not been through it.
   */
  public static AfterCallRemindView newInstance(Fragment fragment, Context context,
      SubscriptionGate subscriptionGate) {
    return new AfterCallRemindView(fragment, context, subscriptionGate);
  }

  @Override
  public AfterCallRemindView get() {
    AfterCallRemindView instance = newInstance(fragmentProvider.get(), contextProvider.get(), billingDisplayProvider.get());
    // Runs after construction, so anything Injectors.inject does to the view happens after its
    // constructor has finished.
    Injectors.inject(instance, membersInjectorProvider.get());
    return instance;
  }
}
