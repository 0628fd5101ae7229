/*
 * Assembles a ContactsExporter from seven dependencies, each held as a provider. get resolves six
 * of them to instances but hands over the content-disposition parser as its provider, so the
 * exporter decides when, and how often, to obtain a parser. newInstance is the static path used by
 * get, and also by any caller that already holds the values.
 */
package unnamed;

import android.content.Context;

public final class ContactsExporterFactory implements TypedProvider<ContactsExporter> {
  public final Provider2<Context> contextProvider;

  public final Provider2<ContactApi> contactApiProvider;

  public final Provider2<WorkspacePrefs> prefsProvider;

  public final Provider2<UserSessionStorage> userSessionStorageProvider;

  public final Provider2<FileShareIntentFactory> fileShareIntentFactoryProvider;

  /**
   * Although named exportHelperProvider, it is typed for ContentDispositionParser, and get passes
   * this same provider object on without resolving it.
   */
  public final Provider2<ContentDispositionParser> exportHelperProvider;

  public final Provider2<AnalyticsTracker> analyticsTrackerProvider;

  public ContactsExporterFactory(Provider2<Context> contextProvider, Provider2<ContactApi> contactApiProvider,
      Provider2<WorkspacePrefs> prefsProvider, Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<FileShareIntentFactory> fileShareIntentFactoryProvider,
      Provider2<ContentDispositionParser> exportHelperProvider,
      Provider2<AnalyticsTracker> analyticsTrackerProvider) {
    this.contextProvider = contextProvider;
    this.contactApiProvider = contactApiProvider;
    this.prefsProvider = prefsProvider;
    this.userSessionStorageProvider = userSessionStorageProvider;
    this.fileShareIntentFactoryProvider = fileShareIntentFactoryProvider;
    this.exportHelperProvider = exportHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static ContactsExporterFactory create(Provider2<Context> contextProvider,
      Provider2<ContactApi> contactApiProvider, Provider2<WorkspacePrefs> prefsProvider,
      Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<FileShareIntentFactory> fileShareIntentFactoryProvider,
      Provider2<ContentDispositionParser> exportHelperProvider,
      Provider2<AnalyticsTracker> analyticsTrackerProvider) {
    return new ContactsExporterFactory(contextProvider, contactApiProvider, prefsProvider, userSessionStorageProvider,
        fileShareIntentFactoryProvider, exportHelperProvider, analyticsTrackerProvider);
  }

  /**
   * exportHelper is a Provider3 rather than an instance. get passes a Provider2 here, which
   * compiles only because a Provider2 is assignable to Provider3.
   */
  public static ContactsExporter newInstance(Context context, ContactApi contactApi, WorkspacePrefs prefs,
      UserSessionStorage userSessionStorage, FileShareIntentFactory fileShareIntentFactory,
      Provider3<ContentDispositionParser> exportHelper, AnalyticsTracker analyticsTracker) {
    return new ContactsExporter(context, contactApi, prefs, userSessionStorage, fileShareIntentFactory, exportHelper,
        analyticsTracker);
  }

  @Override
  public ContactsExporter get() {
    // Resolution order is context, API, prefs, session storage, intent factory, then tracker. The
    // parser provider is skipped and passed through, and each get repeats all six lookups.
    return newInstance(contextProvider.get(), contactApiProvider.get(), prefsProvider.get(), userSessionStorageProvider.get(), fileShareIntentFactoryProvider.get(), exportHelperProvider, analyticsTrackerProvider.get());
  }
}
