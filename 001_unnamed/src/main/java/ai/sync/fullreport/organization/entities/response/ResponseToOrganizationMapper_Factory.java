/*
 * Builds ResponseToOrganizationMapper objects, each constructed from a DateFormatter that get()
 * pulls from the provider at the moment of the call. newInstance does the construction directly
 * when a formatter is already available.
 */
package ai.sync.fullreport.organization.entities.response;

import unnamed.DateFormatter;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class ResponseToOrganizationMapper_Factory implements TypedProvider<ResponseToOrganizationMapper> {
  private final Provider2<DateFormatter> dateFormatterProvider;

  private ResponseToOrganizationMapper_Factory(
      Provider2<DateFormatter> dateFormatterProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public ResponseToOrganizationMapper get() {
    return newInstance(dateFormatterProvider.get());
  }

  public static ResponseToOrganizationMapper_Factory create(
      Provider2<DateFormatter> dateFormatterProvider) {
    return new ResponseToOrganizationMapper_Factory(dateFormatterProvider);
  }

  /**
   * The formatter goes straight to the constructor with no Preconditions3 check, unlike the module
   * factories.
   */
  public static ResponseToOrganizationMapper newInstance(DateFormatter dateFormatter) {
    return new ResponseToOrganizationMapper(dateFormatter);
  }
}
