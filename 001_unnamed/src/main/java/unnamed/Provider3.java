package unnamed;

/**
 * The provider type that classes and modules ask for (fields, constructor and module parameters).
 * It is javax.inject.Provider, so any javax provider shape fits; each get may build a new instance.
 */
public interface Provider3<T> extends javax.inject.Provider<T> {
}
