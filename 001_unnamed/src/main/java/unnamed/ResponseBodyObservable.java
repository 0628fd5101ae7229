/*
 * Turns a stream of HttpResponseInfo values into a stream of their bodies. Each subscription wraps
 * the downstream in a BodyObserver: successful responses pass their body on, and an unsuccessful
 * one ends the stream with an HttpException. After that, an upstream onComplete is swallowed and
 * an upstream onError is routed away from the downstream.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import retrofit2.adapter.rxjava3.HttpException;

public final class ResponseBodyObservable<T> extends Observable<T> {
  public final Observable<HttpResponseInfo<T>> upstream;

  public ResponseBodyObservable(Observable<HttpResponseInfo<T>> upstream) {
    this.upstream = upstream;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    // A new BodyObserver is created per subscription, so the terminated flag is never shared
    // between subscribers.
    upstream.subscribe(new BodyObserver<>(observer));
  }

  public static class BodyObserver<R> implements Observer<HttpResponseInfo<R>> {
    public final Observer<? super R> downstream;
    /**
     * Set once a failed response has delivered onError, so no second terminal event reaches the
     * downstream.
     */
    public boolean terminated;

    public BodyObserver(Observer<? super R> observer) {
      downstream = observer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
      // The upstream disposable is handed on unchanged, so disposing downstream disposes the
      // upstream.
      downstream.onSubscribe(disposable);
    }

    @Override
    public void onNext(HttpResponseInfo<R> response) {
      if (response.isSuccessful()) {
        downstream.onNext(response.body());
      } else {
        // Set before calling onError so that the terminal events upstream sends afterwards are
        // filtered even if onError throws.
        terminated = true;
        Throwable t = new HttpException(response);
        try {
          // If the downstream throws from onError, the stream has no further way to report, so
          // both failures are combined into a CompositeException for the global RxJavaPlugins
          // handler.
          downstream.onError(t);
        } catch (Throwable inner) {
          Exceptions.b(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }

    @Override
    public void onComplete() {
      if (!terminated) {
        downstream.onComplete();
      }
    }

    @Override
    public void onError(Throwable throwable) {
      if (!terminated) {
        downstream.onError(throwable);
      } else {
        // The stream was already terminated by a failed response in onNext.
        Throwable broken = new AssertionError(
            "This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(throwable);
        RxJavaPlugins.onError(broken);
      }
    }
  }
}
