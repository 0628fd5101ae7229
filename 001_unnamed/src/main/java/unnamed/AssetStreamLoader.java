/*
 * Opens an asset path as a raw InputStream through AssetManager and closes it when AssetLoaderBase
 * hands the stream back.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamLoader extends AssetLoaderBase<InputStream> {
    public AssetStreamLoader(AssetManager am, String path) { super(am,path); }

    @Override
    public Class<InputStream> getDataClass() { return InputStream.class; }

    @Override
    public void closeData(InputStream data) throws IOException { data.close(); }

    @Override
    public InputStream openData(AssetManager am, String path) throws IOException { return am.open(path); }
}
