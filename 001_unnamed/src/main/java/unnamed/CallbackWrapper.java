/*
 * Adapts a response callback to a result callback: a successful response's body goes through the
 * extractor to onSuccess, while an unsuccessful response or a transport failure becomes an error
 * object passed to onError.
 */
package unnamed;

/**
 * Forwards call results to a {@link ResultCallback}, converting successful bodies with an {@link Extractor}.
 *
 * @param <E> response body type
 * @param <F> type delivered to the callback
 */
public class CallbackWrapper<E, F> implements ResponseCallback<E> {

    public static final Extractor IDENTITY = new IdentityExtractor<>();
    public final ResultCallback<F> callback;
    public final Extractor<E, F> extractor;

    public CallbackWrapper(ResultCallback<F> callback) {
        // The raw IDENTITY extractor returns the body unchanged, so this form only fits when E and
        // F are the same type.
        this(callback, IDENTITY);
    }

    public CallbackWrapper(ResultCallback<F> callback, Extractor<E, F> extractor) {
        this.callback = callback;
        this.extractor = extractor;
    }

    @Override
    public void onResponse(RequestCall<E> call, HttpResponseInfo<E> response) {
        // With a null callback, responses and failures are silently dropped.
        if (callback != null) {
            if (response.isSuccessful()) {
                callback.onSuccess(extractor.extract(response.body()));
            } else {
                callback.onError(ErrorResponses.fromResponse(response));
            }
        }
    }

    @Override
    public void onFailure(RequestCall<E> call, Throwable t) {
        if (callback != null) {
            callback.onError(ErrorResponses.fromThrowable(t));
        }
    }

    public interface Extractor<E, F> {
        F extract(E data);
    }

    public static final class IdentityExtractor<E> implements Extractor<E, E> {
        @Override
        public E extract(E data) {
            return data;
        }
    }
}
