/*
 * Releases an arbitrary resource by testing its runtime type in a fixed order and calling the
 * matching cleanup. The options are close, executor shutdown through ExecutorUtils, recycle or
 * release, and types that match none go to FallbackReleaser. Any throwable from these calls is
 * rethrown through sneakyThrow, so checked exceptions escape without being declared or wrapped.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

public final class ResourceReleaser {
    // Closes or releases the resource in the way its type requires.
    public static void release(Object resource) {
        try {
            // Tested first, so an object that is both AutoCloseable and one of the later types is
            // closed, and the later branches never see it.
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
                return;
            }

            if (resource instanceof ExecutorService) {
                ExecutorUtils.shutdown((ExecutorService) resource);
                return;
            }
            if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
                return;
            }
            if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
                return;
            }
            if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
                return;
            }

            FallbackReleaser.release(resource);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked or wrapped; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
