package unnamed;

/**
 * The provider type that the generated factories and members injectors take and implement. It is
 * dagger.internal.Provider, so DoubleCheck and the other dagger.internal helpers accept it, and it
 * is a Provider3, so a factory's provider can be handed on to a class that asks for a Provider3.
 */
public interface Provider2<T> extends dagger.internal.Provider<T>, Provider3<T> {
}
