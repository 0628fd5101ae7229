/*
 * Lazily creates one OkHttpClient on the first getClient call and returns that same client
 * afterwards, shared through the static instance.
 */
package unnamed;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public static final HttpClientHolder instance = new HttpClientHolder();
    public OkHttpClient client;

    public OkHttpClient getClient() {
        OkHttpClient existing = this.client;
        if (existing == null) {
            OkHttpClient newClient = new OkHttpClient();
            client = newClient;
            return newClient;
        }
        return existing;
    }
}
