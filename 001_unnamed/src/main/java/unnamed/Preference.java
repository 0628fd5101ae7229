package unnamed;

/**
 * A stored preference as the preference factory makes it; its adapters are the converters that
 * store any value as a string.
 */
public interface Preference<T> extends StoredPreference<T> {

    interface Adapter<T> extends StoredPreference.Converter<T> {
    }
}
