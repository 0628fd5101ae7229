package unnamed;

/**
 * Ties the dagger.android.a contract to SimilarContactsListFragment. The nested builder must use
 * the same type.
 */
public interface FeatureSubcomponent extends dagger.android.a<SimilarContactsListFragment> {

    public interface FeatureSubcomponentBuilder extends dagger.android.a.b<SimilarContactsListFragment> {
    }
}
