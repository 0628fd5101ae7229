/*
 * Receives a Subscription, each item through onNext, and completion or error signals.
 */
package unnamed;

public interface StreamObserver<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);

    void onSubscribe(Subscription subscription);
}
