package unnamed;

/**
 * Loads the data for a resource and reports the result through a callback.
 */
public interface DataFetcher<T> {
    /**
     * Releases whatever this fetcher holds once its data is no longer needed.
     */
    void cleanup();

    /**
     * Asks the fetcher to stop loading if possible.
     */
    void cancel();

    /**
     * Begins loading data and notifies the callback when the load is complete.
     *
     * @param priority The priority with which the request should be completed.
     * @param callback The callback to use when the request is complete.
     */
    @SuppressWarnings("WeakerAccess")
    void loadData(Priority2 priority, a<? super T> callback);

    /**
     * Returns the {@link DataSource2} of the data this fetcher loads.
     */
    @SuppressWarnings("WeakerAccess")
    DataSource2 getDataSource();

    /**
     * Returns the class of the data that will be provided.
     */
    Class<T> getDataClass();

    /**
     * Receives the loaded data or the error of a failed load.
     *
     * @param <T> The type of data that was retrieved.
     */
    interface a<T> {

        /**
         * Called with the loaded data once the load has finished.
         */
        @SuppressWarnings("WeakerAccess")
        void onDataReady(T data);

        /**
         * Called with the exception that stopped the load when it fails.
         */
        @SuppressWarnings("WeakerAccess")
        void onLoadFailed(Exception e);
    }
}
