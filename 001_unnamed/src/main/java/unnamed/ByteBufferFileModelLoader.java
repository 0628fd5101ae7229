/*
 * Loads a File as a ByteBuffer for a resource-loading pipeline. The factory builds the loader, and
 * the loader accepts every file and pairs an ObjectKey of the file with a fetcher. The fetcher
 * reads the file when loadData is called. Results and failures both go back through the callback
 * instead of being thrown.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileModelLoader implements ModelLoader<File, ByteBuffer> {

    public static final class ByteBufferFileFetcher implements ResourceFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFileFetcher(File file) {
            this.file = file;
        }

        /**
         * Reads the file within this call. An IOException is logged only when the tag is loggable
         * at debug level 3, and is then passed to onLoadFailed.
         */
        @Override // unnamed.ResourceFetcher
        public void loadData(Priority2 priority, ResourceFetcher.FetchCallback<? super ByteBuffer> callback) {
            try {
                callback.onDataReady(ByteBufferUtil.fromFile(this.file));
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override // unnamed.ResourceFetcher
        public void cleanup() {
        }

        @Override // unnamed.ResourceFetcher
        public void cancel() {
        }

        @Override // unnamed.ResourceFetcher
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override // unnamed.ResourceFetcher
        public DataSource2 getDataSource() {
            return DataSource2.LOCAL;
        }
    }

    @Override // unnamed.ModelLoader
    public boolean handles(File file) {
        return true;
    }

    @Override // unnamed.ModelLoader
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(File model, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ByteBufferFileFetcher(model));
    }

    public static class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override // unnamed.ModelLoaderFactory
        public void teardown() {
        }

        @Override // unnamed.ModelLoaderFactory
        public ModelLoader<File, ByteBuffer> build(MultiFactory multiFactory) {
            return new ByteBufferFileModelLoader();
        }
    }
}
