/*
 * Loads data for an Integer resource id. buildLoadData takes the Resources from the THEME option
 * when one is set, or else from the application context, and pairs a ValueKey of the id with a
 * ResourceFetcher. The fetcher opens the resource only when loadData runs, through a
 * ResourceOpener, keeps what it opened and closes it in cleanup. Each of the three nested
 * factories is both the loader factory and the opener for one data type: AssetFileDescriptor,
 * Drawable or InputStream. Its build wraps itself in a new ResourceLoader.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceLoader<DataT> implements ModelDataLoader<Integer, DataT> {
    public final Context context;
    /**
     * The opener fixes the data type and how an id is opened and closed; every fetcher this loader
     * creates shares it.
     */
    public final ResourceOpener<DataT> opener;

    /**
     * Strategy for one data type: openResource turns an id into data, and close releases that data
     * once loading is over.
     */
    public interface ResourceOpener<DataT> {
        Class<DataT> getDataClass();

        void close(DataT data) throws IOException;

        DataT openResource(Resources.Theme theme, Resources resources, int resourceId);
    }

    public static final class AssetFileDescriptorFactory implements ModelDataLoaderFactory<Integer, AssetFileDescriptor>, ResourceOpener<AssetFileDescriptor> {
        public final Context context;

        /**
         * This factory holds no state, so cleanup has nothing to release.
         */
        public void cleanup() {
        }

        public Class<AssetFileDescriptor> getDataClass() {
            return AssetFileDescriptor.class;
        }

        public AssetFileDescriptorFactory(Context context) {
            this.context = context;
        }

        public ModelDataLoader<Integer, AssetFileDescriptor> build(MultiFactory multiFactory) {
            return new ResourceLoader<>(this.context, this);
        }

        public void close(AssetFileDescriptor data) throws IOException {
            data.close();
        }

        public AssetFileDescriptor openResource(Resources.Theme theme, Resources resources, int resourceId) {
            // The raw resource is opened as an AssetFileDescriptor, which close releases during
            // the fetcher's cleanup.
            return resources.openRawResourceFd(resourceId);
        }
    }

    public static final class DrawableFactory implements ModelDataLoaderFactory<Integer, Drawable>, ResourceOpener<Drawable> {
        public final Context context;

        public void cleanup() {
        }

        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        public DrawableFactory(Context context) {
            this.context = context;
        }

        public ModelDataLoader<Integer, Drawable> build(MultiFactory multiFactory) {
            return new ResourceLoader<>(this.context, this);
        }

        /**
         * close does nothing for a Drawable, so a fetcher's cleanup after a drawable load has no
         * effect.
         */
        public void close(Drawable data) {
        }

        public Drawable openResource(Resources.Theme theme, Resources resources, int resourceId) {
            // Unlike the other two openers, this one resolves through DrawableResolver with the
            // factory's context and the theme, which is null when no THEME option was given.
            return DrawableResolver.resolve(this.context, resourceId, theme);
        }
    }

    public static final class InputStreamFactory implements ModelDataLoaderFactory<Integer, InputStream>, ResourceOpener<InputStream> {
        public final Context context;

        public void cleanup() {
        }

        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        public InputStreamFactory(Context context) {
            this.context = context;
        }

        public ModelDataLoader<Integer, InputStream> build(MultiFactory multiFactory) {
            return new ResourceLoader<>(this.context, this);
        }

        public void close(InputStream data) throws IOException {
            data.close();
        }

        public InputStream openResource(Resources.Theme theme, Resources resources, int resourceId) {
            return resources.openRawResource(resourceId);
        }
    }

    public static final class ResourceFetcher<DataT> implements Fetcher<DataT> {
        /**
         * data is set only after openResource succeeds in loadData, and cleanup closes it if it is
         * set.
         */
        public DataT data;
        public final ResourceOpener<DataT> opener;
        public final int resourceId;
        public final Resources resources;
        public final Resources.Theme theme;

        /**
         * loadData finishes its work, callback included, within the call, so cancel has no pending
         * work to stop.
         */
        public void cancel() {
        }

        public DataOrigin getDataSource() {
            return DataOrigin.LOCAL;
        }

        public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceOpener<DataT> opener, int resourceId) {
            this.theme = theme;
            this.resources = resources;
            this.opener = opener;
            this.resourceId = resourceId;
        }

        public Class<DataT> getDataClass() {
            return this.opener.getDataClass();
        }

        /**
         * An IOException from close is caught here, so cleanup never throws it.
         */
        public void cleanup() {
            DataT current = this.data;
            if (current != null) {
                try {
                    this.opener.close(current);
                } catch (IOException e) {
                }
            }
        }

        /**
         * Only Resources.NotFoundException is sent to onLoadFailed; any other exception from the
         * opener reaches the caller. data is stored before onDataReady, so cleanup can close it
         * afterwards.
         */
        public void loadData(Priority2 priority, Fetcher.Callback<? super DataT> callback) {
            try {
                DataT current = this.opener.openResource(this.theme, this.resources, this.resourceId);
                this.data = current;
                callback.onDataReady(current);
            } catch (Resources.NotFoundException e) {
                callback.onLoadFailed(e);
            }
        }
    }

    public ResourceLoader(Context context, ResourceOpener<DataT> opener) {
        // The application context is stored instead of the context passed in, so the loader keeps
        // no reference to that context.
        this.context = context.getApplicationContext();
        this.opener = opener;
    }

    public LoadRequest<DataT> buildLoadData(Integer model, int width, int height, LoadOptions options) {
        Resources.Theme theme = options.get(DrawableOptions.THEME);
        // With a THEME option, resources come from theme.getResources(), so theme-specific values
        // apply. With none, the application context's resources are used and the theme passed on
        // stays null.
        Resources resources = theme != null ? theme.getResources() : this.context.getResources();
        // The ValueKey is built from the id alone; width and height are not used anywhere in this
        // method.
        return new LoadRequest<>(new ValueKey(model), new ResourceFetcher<>(theme, resources, this.opener, model.intValue()));
    }

    public boolean handles(Integer model) {
        // Every Integer is accepted; an id that does not exist shows up later as onLoadFailed from
        // loadData.
        return true;
    }

    /**
     * Each of these factory methods returns a new factory bound to the given context.
     */
    public static ModelDataLoaderFactory<Integer, Drawable> createDrawableLoader(Context context) {
        return new DrawableFactory(context);
    }

    public static ModelDataLoaderFactory<Integer, AssetFileDescriptor> createAssetFileDescriptorLoader(Context context) {
        return new AssetFileDescriptorFactory(context);
    }

    public static ModelDataLoaderFactory<Integer, InputStream> createInputStreamLoader(Context context) {
        return new InputStreamFactory(context);
    }
}
