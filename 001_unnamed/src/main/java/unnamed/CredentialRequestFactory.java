/*
 * Static helper that returns a new CreateCredentialRequest.Builder from a credential type, a
 * request data bundle and a candidate query bundle.
 */
package unnamed;

import android.credentials.CreateCredentialRequest;
import android.os.Bundle;

public final class CredentialRequestFactory {
  public static CreateCredentialRequest.Builder newBuilder(final String type, final Bundle data,
      final Bundle candidateQueryData) {
    return new CreateCredentialRequest.Builder(type, data, candidateQueryData);
  }
}
