/*
 * Executes HTTP requests synchronously through an OkHttp call factory that may carry a disk cache.
 * The constructors chain from a Context to a default cache directory, then to a size computed for
 * that directory. The last step builds an OkHttpClient with that cache.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpCacheClient implements RequestLoader {
    public final Cache cache;
    public boolean cacheOwned = true;
    public final Call.Factory client;

    public OkHttpCacheClient(File cacheDir, long size) {
        this(new OkHttpClient.Builder().cache(new Cache(cacheDir, size)).build());
        // Runs after the delegated constructor, so cacheOwned ends false on the directory-based
        // paths and stays true when an OkHttpClient is passed in directly.
        cacheOwned = false;
    }

    public OkHttpCacheClient(File cacheDir) {
        this(cacheDir, DiskCacheUtils.calculateDiskCacheSize(cacheDir));
    }

    public OkHttpCacheClient(Context context) {
        this(DiskCacheUtils.createDefaultCacheDir(context));
    }

    public OkHttpCacheClient(OkHttpClient client) {
        this.client = client;
        // The cache comes from the client itself and is null if that client was built without one.
        this.cache = client.cache();
    }

    @Override
    public Response load(Request request) throws IOException {
        Call call = client.newCall(request);
        // execute blocks the calling thread and throws IOException on failure; the returned
        // Response must be closed by the caller.
        return call.execute();
    }
}
