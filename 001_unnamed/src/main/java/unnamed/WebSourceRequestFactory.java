/*
 * Wraps the WebSourceRegistrationRequest.Builder constructor, passing the given list and Uri
 * straight through.
 */
package unnamed;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public final class WebSourceRequestFactory {

  public static WebSourceRegistrationRequest.Builder newBuilder(List list, Uri uri) {
    return new WebSourceRegistrationRequest.Builder(list, uri);
  }
}
