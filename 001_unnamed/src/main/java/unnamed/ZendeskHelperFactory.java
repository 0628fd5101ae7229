/*
 * Builds a ZendeskHelper from six dependencies: the Application, a Context, WorkManager, the
 * permissions store, user session storage and subscription billing. The constructor and create
 * only keep the providers. get reads all six on each call and passes the values to newInstance in
 * that order, which returns a new helper. newInstance can also be called directly with resolved
 * values.
 */
package unnamed;

import ai.sync.calls.billing.SubscriptionBilling;
import ai.sync.calls.common.helper.ZendeskHelper;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkManager;

public final class ZendeskHelperFactory implements TypedProvider<ZendeskHelper> {
  public final Provider2<Application> applicationProvider;

  public final Provider2<Context> contextProvider;

  public final Provider2<WorkManager> workManagerProvider;

  public final Provider2<PermissionsStore> permissionsStoreProvider;

  public final Provider2<UserSessionStorage> userSessionStorageProvider;

  public final Provider2<SubscriptionBilling> billingProvider;

  public ZendeskHelperFactory(Provider2<Application> applicationProvider,
      Provider2<Context> contextProvider, Provider2<WorkManager> workManagerProvider,
      Provider2<PermissionsStore> permissionsStoreProvider, Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<SubscriptionBilling> billingProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.workManagerProvider = workManagerProvider;
    this.permissionsStoreProvider = permissionsStoreProvider;
    this.userSessionStorageProvider = userSessionStorageProvider;
    this.billingProvider = billingProvider;
  }

  public static ZendeskHelperFactory create(Provider2<Application> applicationProvider,
      Provider2<Context> contextProvider, Provider2<WorkManager> workManagerProvider,
      Provider2<PermissionsStore> permissionsStoreProvider, Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<SubscriptionBilling> billingProvider) {
    return new ZendeskHelperFactory(applicationProvider, contextProvider, workManagerProvider, permissionsStoreProvider, userSessionStorageProvider, billingProvider);
  }

  /**
   * Application and Context are separate parameters, each read from its own provider in get. The
   * order must match the ZendeskHelper constructor.
   */
  public static ZendeskHelper newInstance(Application application, Context context,
      WorkManager workManager, PermissionsStore permissionsStore, UserSessionStorage userSessionStorage,
      SubscriptionBilling billing) {
    return new ZendeskHelper(application, context, workManager, permissionsStore, userSessionStorage, billing);
  }

  @Override
  public ZendeskHelper get() {
    // Each call resolves all six providers. If a provider yields new objects, each new helper gets
    // new dependencies.
    return newInstance(applicationProvider.get(), contextProvider.get(), workManagerProvider.get(), permissionsStoreProvider.get(), userSessionStorageProvider.get(), billingProvider.get());
  }
}
