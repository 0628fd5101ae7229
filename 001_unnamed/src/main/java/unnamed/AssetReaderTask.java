/*
 * Opens the named asset through the context's AssetManager, wraps the open stream in an
 * AssetDataProvider and registers that provider with ProviderRegistry when initialize runs. If the
 * asset cannot be opened or the provider cannot be built from it, the IOException becomes an
 * IllegalStateException naming the asset, and nothing is registered.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetReaderTask extends Initializer {
    public final Context context;
    public final String assetName;

    public AssetReaderTask(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    public void initialize() {
        InputStream inputStream = null;
        AssetDataProvider provider;
        try {
            try {
                AssetManager assets = this.context.getAssets();
                inputStream = assets.open(this.assetName);
                provider = new AssetDataProvider(inputStream);
            } catch (IOException e) {
                throw new IllegalStateException(this.assetName + " missing from assets", e);
            }
        } finally {
            if (inputStream != null) {
                // An IOException from close is swallowed, so it cannot replace the provider result
                // or the exception already being thrown.
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
        }
        // registered only after the stream has been closed
        ProviderRegistry.register(provider);
    }
}
