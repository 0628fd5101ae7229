package unnamed;

import io.reactivex.rxjava3.core.Observable;

/**
 * One stored preference: its key, its current value, and its values as a stream.
 */
public interface StoredPreference<T> {

    String getKey();

    T getValue();

    void setValue(T value);

    /** Emits the current value at once and again after each write of this key. */
    Observable<T> asObservable();

    /** Turns a value into the string that is stored, and back. */
    interface Converter<T> {
        String serialize(T value);

        T deserialize(String serialized);
    }
}
