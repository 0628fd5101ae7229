/*
 * Declares the AndroidInjector contract and its factory for SimilarContactsListFragment; both must
 * name that type.
 */
package unnamed;

public interface FeatureSubcomponent extends dagger.android.AndroidInjector<SimilarContactsListFragment> {

    public interface FeatureSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<SimilarContactsListFragment> {
    }
}
