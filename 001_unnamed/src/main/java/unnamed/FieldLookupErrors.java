/*
 * Throws a RuntimeException whose message names the missing field, its key and the known fields;
 * it never returns normally.
 */
package unnamed;

public final class FieldLookupErrors {
    public static void throwFieldNotFound(Object fieldName, Object key, Object knownKeys) {
        String message = "Field " + fieldName + " for " + key + " not found. Known fields are " + knownKeys;
        throw new RuntimeException(message);
    }
}
