/*
 * Returns a new, empty builder for an Android BeginGetCredentialResponse on each call.
 */
package unnamed;

import android.service.credentials.BeginGetCredentialResponse;

public final class CredentialResponseBuilders {

  public static BeginGetCredentialResponse.Builder newBuilder() {
    return new BeginGetCredentialResponse.Builder();
  }
}
