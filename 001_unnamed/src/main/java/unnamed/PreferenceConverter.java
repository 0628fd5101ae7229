package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes one type of value under a key of the shared preferences.
 */
public interface PreferenceConverter<T> {
    T read(String key, SharedPreferences sharedPreference, T defaultValue);

    void write(String key, T value, SharedPreferences.Editor editor);
}
