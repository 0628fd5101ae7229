package unnamed;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.Observable;

/**
 * A preference kept in a {@link PreferenceStore}. All preferences of one store share a single
 * change listener, registered while anyone listens.
 */
public interface PreferenceItem<T> extends Preference<T> {

    PreferenceStore getRxPreferences();

    @Override
    @SuppressWarnings("unchecked")
    default Observable<T> asObservable() {
        PreferenceStore store = getRxPreferences();
        Observable<String> keyChanges = (Observable<String>) store.getOrCreate("preference.keyChanges", () ->
                Observable.<String>create(emitter -> {
                    SharedPreferences.OnSharedPreferenceChangeListener listener =
                            (preferences, changedKey) -> emitter.onNext(changedKey == null ? "" : changedKey);
                    store.getPreferences().registerOnSharedPreferenceChangeListener(listener);
                    emitter.setCancellable(() -> store.getPreferences().unregisterOnSharedPreferenceChangeListener(listener));
                }).share());
        String key = getKey() == null ? "" : getKey();
        return keyChanges
                .filter(key::equals)
                .startWithItem(key)
                .map(changedKey -> getValue());
    }
}
