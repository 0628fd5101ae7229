/*
 * Builds ResponseToPersonMapper objects for a provider-based injection setup. create stores
 * suppliers of a DateFormatter and a PhoneNumberHelper. Each get() takes one value from each
 * supplier and passes both to newInstance, which calls the mapper's constructor. Callers that
 * already hold both dependencies can call newInstance directly.
 */
package ai.sync.fullreport.person_details.entities.responce;

import unnamed.DateFormatter;
import unnamed.Provider2;
import unnamed.TypedProvider;
import unnamed.PhoneNumberHelper;

public final class ResponseToPersonMapper_Factory implements TypedProvider<ResponseToPersonMapper> {
  private final Provider2<DateFormatter> dateFormatterProvider;

  private final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;

  private ResponseToPersonMapper_Factory(Provider2<DateFormatter> dateFormatterProvider,
      Provider2<PhoneNumberHelper> phoneNumberHelperProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
    this.phoneNumberHelperProvider = phoneNumberHelperProvider;
  }

  @Override
  public ResponseToPersonMapper get() {
    // The suppliers are read each time get() runs, not when create builds the factory, so the
    // factory keeps no resolved formatter or helper of its own.
    return newInstance(dateFormatterProvider.get(), phoneNumberHelperProvider.get());
  }

  public static ResponseToPersonMapper_Factory create(
      Provider2<DateFormatter> dateFormatterProvider,
      Provider2<PhoneNumberHelper> phoneNumberHelperProvider) {
    return new ResponseToPersonMapper_Factory(dateFormatterProvider, phoneNumberHelperProvider);
  }

  public static ResponseToPersonMapper newInstance(DateFormatter dateFormatter,
      PhoneNumberHelper phoneNumberHelper) {
    return new ResponseToPersonMapper(dateFormatter, phoneNumberHelper);
  }
}
