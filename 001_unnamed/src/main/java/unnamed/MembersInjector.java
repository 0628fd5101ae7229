package unnamed;

/**
 * The members injector type that the generated *_MembersInjector classes implement; it is
 * dagger.MembersInjector.
 */
public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
