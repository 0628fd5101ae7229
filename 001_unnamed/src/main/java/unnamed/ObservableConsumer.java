/*
 * An abstract RxJava Observable that also accepts values as a Consumer. Subclasses must implement
 * both accept and subscribeActual.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class ObservableConsumer<T> extends Observable<T> implements Consumer<T> {
    @Override
    public abstract void accept(T value);
}
