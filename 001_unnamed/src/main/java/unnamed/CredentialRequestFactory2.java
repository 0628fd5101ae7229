/*
 * Starts a GetCredentialRequest builder from a Bundle of request data.
 */
package unnamed;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public final class CredentialRequestFactory2 {
  public static GetCredentialRequest.Builder createBuilder(Bundle args) {
    return new GetCredentialRequest.Builder(args);
  }
}
