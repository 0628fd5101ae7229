/*
 * Holds either a successful result with its ResponseCache.Entry or a VolleyError; isSuccess
 * reports success exactly when error is null.
 */
package unnamed;

import com.android.volley.VolleyError;

public class VolleyResult<T> {
    /**
     * Starts false and is not set anywhere in this class.
     */
    public boolean cacheHit = false;
    public final VolleyError error;
    /**
     * Holds the ResponseCache.Entry passed to success, or null for an error result.
     */
    public final ResponseCache.Entry listener;
    public final T result;

    public interface ErrorListener {
        void onErrorResponse(VolleyError volleyError);
    }

    public interface ResponseListener<T> {
        void onResponse(T t);
    }

    /**
     * A result built by error(null) also has a null error, so it counts as a success here.
     */
    public boolean isSuccess() {
        return this.error == null;
    }

    public static <T> VolleyResult<T> success(T result2, ResponseCache.Entry cacheEntry) {
        return new VolleyResult<>(result2, cacheEntry);
    }

    public static <T> VolleyResult<T> error(VolleyError error2) {
        return new VolleyResult<>(error2);
    }

    public VolleyResult(T result2, ResponseCache.Entry cacheEntry) {
        this.result = result2;
        this.listener = cacheEntry;
        this.error = null;
    }

    public VolleyResult(VolleyError error2) {
        this.result = null;
        this.listener = null;
        this.error = error2;
    }
}
