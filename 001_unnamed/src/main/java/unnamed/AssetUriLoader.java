package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class AssetUriLoader extends ImageRequestHandler {
    public final Context context;

    public AssetManager assetManager;

    public final Object assetLock = new Object();

    public static final int ASSET_PATH_PREFIX_LENGTH =
            (ContentResolver.SCHEME_FILE + ":///android_asset/").length();

    public AssetUriLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandle(ImageRequest data) {
        final Uri uri = data.uri;
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public Result load(ImageRequest data, int height) throws IOException {
        AssetManager assetManager = this.assetManager;
        if (assetManager == null) {
            synchronized (assetLock) {
                // The field is read again inside the lock so that a thread which waited here
                // reuses the manager another thread just stored instead of calling getAssets a
                // second time.
                assetManager = this.assetManager;
                if (assetManager == null) {
                    assetManager = context.getAssets();
                    this.assetManager = assetManager;
                }
            }
        }

        InputStream stream = assetManager.open(getAssetPath(data));
        return new ImageRequestHandler.Result(SinkSourceKt.inputStreamSource(stream), ImageLoader.BitmapSource.DISK);
    }

    public static String getAssetPath(ImageRequest request) {
        return request.uri.toString().substring(ASSET_PATH_PREFIX_LENGTH);
    }
}
