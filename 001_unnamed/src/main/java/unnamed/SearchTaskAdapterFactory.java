/*
 * Factory that builds a new SearchTaskAdapter on every get call, around a SearchItemListener
 * freshly resolved from the provider. create and newInstance are static shortcuts for building the
 * factory and the adapter.
 */
package unnamed;

public final class SearchTaskAdapterFactory implements TypedProvider<SearchTaskAdapter> {
    public final Provider2<SearchItemListener> provider;

    public SearchTaskAdapterFactory(Provider2<SearchItemListener> contractProvider) {
        this.provider = contractProvider;
    }

    public static SearchTaskAdapterFactory create(Provider2<SearchItemListener> contractProvider) {
        return new SearchTaskAdapterFactory(contractProvider);
    }

    public static SearchTaskAdapter newInstance(SearchItemListener searchItemListener) {
        return new SearchTaskAdapter(searchItemListener);
    }

    @Override
    public SearchTaskAdapter get() {
        return newInstance(this.provider.get());
    }
}
