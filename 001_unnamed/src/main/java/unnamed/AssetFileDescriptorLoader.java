/*
 * Opens an AssetFileDescriptor for a URI on behalf of LocalUriLoader, which it parameterizes with
 * that type and names in getDataClass. loadInBackground returns the descriptor when one is
 * obtained; on null it reports the URI through ErrorReporter and returns null. releaseResult
 * closes the descriptor once the caller is done with it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorLoader extends LocalUriLoader<AssetFileDescriptor> {
  public AssetFileDescriptorLoader(ContentResolver contentResolver, Uri uri, boolean enabled) {
    super(contentResolver, uri, enabled);
  }

  @Override // unnamed.LocalUriLoader
  public Class<AssetFileDescriptor> getDataClass() {
    return AssetFileDescriptor.class;
  }

  @Override // unnamed.LocalUriLoader
  public AssetFileDescriptor loadInBackground(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
    AssetFileDescriptor descriptor = openAssetFileDescriptor(uri);
    if (descriptor != null) {
      return descriptor;
    }
    ErrorReporter.report("FileDescriptor is null for: ", uri);
    return null;
  }

  @Override // unnamed.LocalUriLoader
  public void releaseResult(AssetFileDescriptor assetFileDescriptor) throws IOException {
    assetFileDescriptor.close();
  }
}
