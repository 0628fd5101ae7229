/*
 * Builds a new DeviceContactsRepository on each get() from eight dependencies, each fetched from
 * its own provider when get() runs. The constructor and create only store the providers, so
 * nothing is resolved before that. newInstance builds the repository directly for callers that
 * already hold all eight values.
 */
package unnamed;

import ai.sync.calls.phonebook.InsertContactUseCase;

import android.content.ContentResolver;
import android.content.Context;

public final class PhonebookFactory implements TypedProvider<DeviceContactsRepository> {
  public final Provider2<Context> contextProvider;

  public final Provider2<ContentResolver> contentResolverProvider;

  public final Provider2<InsertContactUseCase> insertContactUseCaseProvider;

  public final Provider2<DeviceContactSearchMatcher> searchMatcherProvider;

  public final Provider2<DeviceContactMapper> mapperProvider;

  public final Provider2<DeviceContactsLoader> loaderProvider;

  public final Provider2<ExecutorProvider2> executorProvider;

  public final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;

  /**
   * Parameter order matches the DeviceContactsRepository constructor, and newInstance forwards its
   * values in that same order. A new dependency has to be added to the constructor, create,
   * newInstance and get together.
   */
  public PhonebookFactory(Provider2<Context> contextProvider,
      Provider2<ContentResolver> contentResolverProvider,
      Provider2<InsertContactUseCase> insertContactUseCaseProvider,
      Provider2<DeviceContactSearchMatcher> searchMatcherProvider,
      Provider2<DeviceContactMapper> mapperProvider, Provider2<DeviceContactsLoader> loaderProvider,
      Provider2<ExecutorProvider2> executorProvider,
      Provider2<PhoneNumberHelper> phoneNumberHelperProvider) {
    this.contextProvider = contextProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.insertContactUseCaseProvider = insertContactUseCaseProvider;
    this.searchMatcherProvider = searchMatcherProvider;
    this.mapperProvider = mapperProvider;
    this.loaderProvider = loaderProvider;
    this.executorProvider = executorProvider;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
  }

  public static PhonebookFactory create(Provider2<Context> contextProvider,
      Provider2<ContentResolver> contentResolverProvider,
      Provider2<InsertContactUseCase> insertContactUseCaseProvider,
      Provider2<DeviceContactSearchMatcher> searchMatcherProvider,
      Provider2<DeviceContactMapper> mapperProvider, Provider2<DeviceContactsLoader> loaderProvider,
      Provider2<ExecutorProvider2> executorProvider,
      Provider2<PhoneNumberHelper> phoneNumberHelperProvider) {
    return new PhonebookFactory(contextProvider, contentResolverProvider, insertContactUseCaseProvider, searchMatcherProvider, mapperProvider, loaderProvider, executorProvider, phoneNumberHelperProvider);
  }

  /**
   * Passes its eight values on unchanged, with no null checks here.
   */
  public static DeviceContactsRepository newInstance(Context context,
      ContentResolver contentResolver, InsertContactUseCase insertContactUseCase,
      DeviceContactSearchMatcher searchMatcher, DeviceContactMapper mapper, DeviceContactsLoader loader,
      ExecutorProvider2 executorProvider, PhoneNumberHelper phoneNumberHelper) {
    return new DeviceContactsRepository(context, contentResolver, insertContactUseCase, searchMatcher, mapper, loader, executorProvider, phoneNumberHelper);
  }

  @Override
  public DeviceContactsRepository get() {
    // Arguments are evaluated left to right, so the providers are asked in field order, context
    // first. If one throws, the later providers are not asked and no repository is built. Every
    // call asks every provider again, so whether values are shared depends on those providers.
    return newInstance(contextProvider.get(), contentResolverProvider.get(), insertContactUseCaseProvider.get(), searchMatcherProvider.get(), mapperProvider.get(), loaderProvider.get(), executorProvider.get(), phoneNumberHelperProvider.get());
  }
}
